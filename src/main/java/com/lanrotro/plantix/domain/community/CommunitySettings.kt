/*
 * Persists community preferences: the user rank key, feed filter choices as raw strings and string
 * sets, survey URLs, and a few flags. Callers turn the stored strings back into typed values.
 */
package com.lanrotro.plantix.domain.community

interface CommunitySettings {

    fun getUserRankKey(key: String): String
    fun setUserRankKey(value: String)
    fun removeUserRankKey()
    fun getCommunityFilterSortVariant(default: String): String
    fun setCommunityFilterSortVariant(value: String)
    fun getCommunityFilterFeedType(default: String): String
    fun setCommunityFilterFeedType(value: String)
    fun getCommunityFilterLanguages(): Set<String>
    fun setCommunityFilterLanguages(value: Set<String>)
    fun getCommunityFilterCrops(): Set<String>
    fun setCommunityFilterCrops(value: Set<String>)
    /**
     * Both survey URL getters may return null, unlike the filter getters, which return non-null
     * strings or sets.
     */
    fun getLastCheckedRemoteSurveyUrl(): String?
    fun setLastCheckedRemoteSurveyUrl(value: String)
    fun getLastDoneSurveyUrl(): String?
    fun setLastDoneSurveyUrl(value: String)
    /**
     * Exposed as a read-write property, while the other settings use getter and setter pairs.
     */
    var isAccountPageBadgeActive: Boolean
    fun isMarkAsSolvedDialogSeen(): Boolean
    fun setMarkAsSolvedDialogSeen(seen: Boolean)
}
