/*
 * Stores community settings in the shared preference file. These are the user's rank key, the feed
 * filters (sort variant, feed type, language and crop sets), two survey URLs and two flags. String
 * getters take the caller's fallback, so only the survey URL getters can return null.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanrotro.plantix.domain.community.CommunitySettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The community settings in the app's preference file.
 */
@Singleton
class CommunitySettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : CommunitySettings {

    private val preferences: SharedPreferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    private fun string(key: String, default: String?) = preferences.getString(key, default)
    private fun setString(key: String, value: String) = preferences.edit { putString(key, value) }

    /**
     * The parameter is the fallback, not a preference key. With nothing stored,
     * getUserRankKey("x") returns "x". The ?: only satisfies the nullable return type of
     * getString.
     */
    override fun getUserRankKey(key: String): String = string("user_rank_key", key) ?: key
    override fun setUserRankKey(value: String) = setString("user_rank_key", value)
    override fun removeUserRankKey() = preferences.edit { remove("user_rank_key") }
    override fun getCommunityFilterSortVariant(default: String): String =
        string("community_filter_sort_variant", default) ?: default
    override fun setCommunityFilterSortVariant(value: String) = setString("community_filter_sort_variant", value)
    override fun getCommunityFilterFeedType(default: String): String =
        string("community_filter_feed_type", default) ?: default
    override fun setCommunityFilterFeedType(value: String) = setString("community_filter_feed_type", value)
    /**
     * A missing set reads as empty. Storing an empty set keeps the key but also reads back empty.
     */
    override fun getCommunityFilterLanguages(): Set<String> =
        preferences.getStringSet("community_filter_languages", null) ?: emptySet()
    override fun setCommunityFilterLanguages(value: Set<String>) =
        preferences.edit { putStringSet("community_filter_languages", value) }
    override fun getCommunityFilterCrops(): Set<String> =
        preferences.getStringSet("community_filter_crops", null) ?: emptySet()
    override fun setCommunityFilterCrops(value: Set<String>) =
        preferences.edit { putStringSet("community_filter_crops", value) }
    /**
     * Null until a URL is stored.
     */
    override fun getLastCheckedRemoteSurveyUrl(): String? = string("last_checked_remote_survey_url", null)
    override fun setLastCheckedRemoteSurveyUrl(value: String) = setString("last_checked_remote_survey_url", value)
    override fun getLastDoneSurveyUrl(): String? = string("last_done_survey_url", null)
    override fun setLastDoneSurveyUrl(value: String) = setString("last_done_survey_url", value)
    /**
     * The badge is off until it is set.
     */
    override var isAccountPageBadgeActive: Boolean
        get() = preferences.getBoolean("account_page_badge_active", false)
        set(value) = preferences.edit { putBoolean("account_page_badge_active", value) }
    override fun isMarkAsSolvedDialogSeen(): Boolean = preferences.getBoolean("mark_as_solved_dialog_seen", false)
    override fun setMarkAsSolvedDialogSeen(seen: Boolean) =
        preferences.edit { putBoolean("mark_as_solved_dialog_seen", seen) }
}
