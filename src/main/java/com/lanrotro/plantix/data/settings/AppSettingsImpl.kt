/*
 * Implements AppSettings on top of one SharedPreferences file. Each property or method reads or
 * writes one fixed key. Reads go to the preferences every time, and only the user id is also
 * mirrored in a StateFlow for observers. Most booleans default to false. Crop topic notifications,
 * analytics, crash reporting and the photo guideline and exit dialogs default to true.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanrotro.plantix.domain.settings.AppSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app settings in the app's preference file; keys that older versions wrote keep their names.
 */
@Singleton
class AppSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : AppSettings {

    /**
     * The same file name is used by every settings class in this package, so their keys share one
     * namespace and must not collide.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    /**
     * Returns false unless the caller passes another default.
     */
    private fun bool(key: String, default: Boolean = false) = preferences.getBoolean(key, default)
    /**
     * core-ktx edit applies the change asynchronously by default. In-memory reads in this process
     * see it at once.
     */
    private fun setBool(key: String, value: Boolean) = preferences.edit { putBoolean(key, value) }
    private fun string(key: String): String? = preferences.getString(key, null)
    /**
     * Putting null removes the key, so a null setter value clears the entry.
     */
    private fun setString(key: String, value: String?) = preferences.edit { putString(key, value) }

    override var isTermsAccepted: Boolean
        get() = bool("terms_accepted")
        set(value) = setBool("terms_accepted", value)
    /**
     * Reads 0 until a time is stored.
     */
    override var inAppUpdateDeniedAt: Long
        get() = preferences.getLong("in_app_update_denied_at", 0L)
        set(value) = preferences.edit { putLong("in_app_update_denied_at", value) }
    override var isBoardingDone: Boolean
        get() = bool("PREF_BOARDING_DONE")
        set(value) = setBool("PREF_BOARDING_DONE", value)
    /**
     * Stored under the key "appFirstOpenTime". It reads 0 until written.
     */
    override var boardingDoneTime: Long
        get() = preferences.getLong("appFirstOpenTime", 0L)
        set(value) = preferences.edit { putLong("appFirstOpenTime", value) }
    /**
     * An empty string means no language is stored.
     */
    override var language: String
        get() = string("USER_PROFIL_LANG_ISO").orEmpty()
        set(value) = setString("USER_PROFIL_LANG_ISO", value)
    override var isHomeProfitCalculatorTooltipSeen: Boolean
        get() = bool("home_profit_calculator_tooltip_seen")
        set(value) = setBool("home_profit_calculator_tooltip_seen", value)
    /**
     * Defaults to true. CropAdvisoryEventNotificationWorker skips its daily run while this is
     * false.
     */
    override var isCropTopicNotificationEnabled: Boolean
        get() = bool("notify_crop_topics", true)
        set(value) = setBool("notify_crop_topics", value)
    override var isAnalyticsEnabled: Boolean
        get() = bool("analyticsOn", true)
        set(value) = setBool("analyticsOn", value)
    override var isCrashReportingEnabled: Boolean
        get() = bool("crashReportingOn", true)
        set(value) = setBool("crashReportingOn", value)
    override var isUserIdSetByFirebase: Boolean
        get() = bool("user_id_set_by_firebase")
        set(value) = setBool("user_id_set_by_firebase", value)
    /**
     * Read-only here. setDiagnosisCropStagePathogensTooltipSeen writes the same key.
     */
    override val isDiagnosisCropStagePathogensSeen: Boolean
        get() = bool("diagnosis_crop_stage_pathogens_seen")
    /**
     * Only setUserInstallationIdLinked writes this key, and always with true.
     */
    override val isUserInstallationIdLinked: Boolean
        get() = bool("user_installation_id_linked")
    override var isPerAppLanguageMigrationDone: Boolean
        get() = bool("per_app_language_migration_done")
        set(value) = setBool("per_app_language_migration_done", value)
    /**
     * CreateFarmerEntryWorker sets this only after both of its requests succeed.
     */
    override var isFarmerCreated: Boolean
        get() = bool("farmer_created")
        set(value) = setBool("farmer_created", value)
    /**
     * Falls back to "[]", an empty JSON array, so callers always get parsable JSON.
     */
    override var lastShownPopularPostKeysJson: String
        get() = string("popular_post_notification_keys_json") ?: "[]"
        set(value) = setString("popular_post_notification_keys_json", value)
    override var pendingChatBotFeedbackChatId: String?
        get() = string("pending_chat_bot_feedback_chat_id")
        set(value) = setString("pending_chat_bot_feedback_chat_id", value)

    /**
     * Seeded once from the stored id at construction. Afterwards it follows only the userId setter
     * and removeUserId, not other writes to the file.
     */
    private val userIdState = MutableStateFlow(string("user_id").orEmpty())
    override val userIdFlow: Flow<String> = userIdState
    /**
     * The getter reads the preferences, not the flow. Both agree as long as changes go through
     * this class.
     */
    override var userId: String
        get() = string("user_id").orEmpty()
        set(value) {
            // The preference is written before the flow emits, so a collector that reads userId on
            // emission already gets the new value.
            setString("user_id", value)
            userIdState.value = value
        }
    override var fcmToken: String?
        get() = string("fcm_token")
        set(value) = setString("fcm_token", value)
    override var userCountryCode: String
        get() = string("country_selected").orEmpty()
        set(value) = setString("country_selected", value)
    /**
     * A missing set reads as empty. The set that getStringSet returns must not be modified, so
     * callers should copy it before changing it.
     */
    override var sentBoardingNotifications: Set<String>
        get() = preferences.getStringSet("boarding_notifications_sent", emptySet()).orEmpty()
        set(value) = preferences.edit { putStringSet("boarding_notifications_sent", value) }

    /**
     * Afterwards userId reads "" and the flow emits "", the same as a never-set id.
     */
    override fun removeUserId() {
        preferences.edit { remove("user_id") }
        userIdState.value = ""
    }

    override fun setDukaanTeaserDialogShown(value: Boolean) = setBool("dukaan_teaser_dialog_shown", value)
    override fun setDukaanFeedbackShown(value: Boolean) = setBool("dukaan_feedback_shown", value)
    override fun setDukaanHomeBottomNavTabClicked(value: Boolean) = setBool("dukaan_home_bottom_nav_tab_clicked", value)
    override fun setUserVisitedDukaanShopDetails(value: Boolean) = setBool("dukaan_shop_details_visited", value)

    override fun showDiagnosisPhotoGuidelineDialog(): Boolean = bool("up_b_show_photo_guideline", true)
    override fun setShowDiagnosisPhotoGuidelineDialog(value: Boolean) = setBool("up_b_show_photo_guideline", value)
    /**
     * The stored value is returned as is. True, which is also the default, means the exit dialog
     * should be shown.
     */
    override fun showExitAppDialog(): Boolean = bool("dialog_exit_dont_show_again", true)
    override fun setShowExitAppDialog(value: Boolean) = setBool("dialog_exit_dont_show_again", value)
    override fun setDiagnosisCropStagePathogensTooltipSeen(value: Boolean) = setBool("diagnosis_crop_stage_pathogens_seen", value)
    override fun setDiagnosisSymptomsTooltipShown(value: Boolean) = setBool("diagnosis_symptoms_tooltip_shown", value)

    /**
     * The notification name is used directly as the key, so it shares the namespace with every
     * other key in the file.
     */
    override fun setNotificationEnabled(notificationName: String, enabled: Boolean) = setBool(notificationName, enabled)
    override fun isNotificationEnabled(notificationName: String, default: Boolean): Boolean = bool(notificationName, default)

    /**
     * Unit and mode ids are stored as ints. The caller supplies the default for a fresh install.
     */
    override fun getPumpSizeLiter(default: Int): Int = preferences.getInt("up_i_selected_pump_size_liter", default)
    override fun setPumpSizeLiter(size: Int) = preferences.edit { putInt("up_i_selected_pump_size_liter", size) }
    override fun getWeightUnitId(default: Int): Int = preferences.getInt("up_i_selected_weight_unit", default)
    /**
     * Writes the same key that getWeightUnitId reads.
     */
    override fun setWeightUniId(value: Int) = preferences.edit { putInt("up_i_selected_weight_unit", value) }
    override fun getTemperatureUnitId(default: Int): Int = preferences.getInt("WeatherSettings_PREF_PREFERED_TEMP_UNIT_ID", default)
    override fun setTemperatureUnitId(value: Int) = preferences.edit { putInt("WeatherSettings_PREF_PREFERED_TEMP_UNIT_ID", value) }
    override fun getAreaUnitId(default: Int): Int = preferences.getInt("up_i_selected_plot_size_unit", default)
    override fun setAreaUnitId(value: Int) = preferences.edit { putInt("up_i_selected_plot_size_unit", value) }
    override fun getCameraFlashMode(default: Int): Int = preferences.getInt("flash_mode", default)
    override fun setCameraFlashMode(value: Int) = preferences.edit { putInt("flash_mode", value) }

    /**
     * Null while no draft is stored. removePostDraft deletes the key instead of storing an empty
     * string.
     */
    override fun getPostDraft(): String? = string("up_s_post_draft")
    override fun setPostDraft(postDraft: String) = setString("up_s_post_draft", postDraft)
    override fun removePostDraft() = preferences.edit { remove("up_s_post_draft") }

    override val userSegmentationTypeKey: String?
        get() = string("user_type_key")
    override fun setUserSegmentationTypeKey(type: String) = setString("user_type_key", type)

    override fun hasUserCalculatedFertilizer(): Boolean = bool("user_has_calculated_fertilizer")
    override fun setUserHasCalculatedFertilizer(value: Boolean) = setBool("user_has_calculated_fertilizer", value)
    /**
     * Each setter below is paired with a reader on the same key, and those flags default to false.
     * The one exception is the weather flag, whose default comes from the caller.
     */
    override fun isQaActivityActive(default: Boolean): Boolean = bool("is_qa_activity_active", default)
    override fun setQaActivityActive(value: Boolean) = setBool("is_qa_activity_active", value)
    override fun setUserHasVisitedAdvisory(value: Boolean) = setBool("advisory_visited", value)
    override fun hasUserVisitedAdvisory(): Boolean = bool("advisory_visited")
    override fun setUserHasCreatedCommunityPost(value: Boolean) = setBool("user_has_created_post", value)
    override fun hasUserCreatedCommunityPost(): Boolean = bool("user_has_created_post")
    override fun setUserHasVisitedLibrary(value: Boolean) = setBool("library_visited", value)
    override fun hasUserVisitedLibrary(): Boolean = bool("library_visited")
    override fun setUserHasSeenDukaanProductsInHome(value: Boolean) = setBool("dukaan_products_in_home_seen", value)
    override fun hasUserSeenDukaanProductsInHome(): Boolean = bool("dukaan_products_in_home_seen")
    override fun setUserHasClickedOnEditCrops(value: Boolean) = setBool("home_edit_crops_clicked", value)
    override fun hasUserClickedOnEditCrops(): Boolean = bool("home_edit_crops_clicked")
    override fun setWeatherDailyNotificationEnabled(value: Boolean) = setBool("notify_weather", value)
    override fun isWeatherDailyNotificationEnabled(default: Boolean): Boolean = bool("notify_weather", default)
    override fun setUserVisitedProfitCalculator(value: Boolean) = setBool("profit_calculator_visited", value)
    override fun hasUserVisitedProfitCalculator(): Boolean = bool("profit_calculator_visited")
    override fun setUserHasClickedOnWeatherCard(value: Boolean) = setBool("home_weather_card_clicked", value)
    override fun hasUserClickedOnWeatherCard(): Boolean = bool("home_weather_card_clicked")
    override fun setHomeFocusCropSelectionBoardingDone(value: Boolean) = setBool("focus_item_boarding_done", value)
    override fun setUserInstallationIdLinked() = setBool("user_installation_id_linked", true)
    override fun setHomeSurveySnackBarUrl(url: String) = setString("up_s_show_home_survey_card", url)
    override fun getHomeSurveySnackBarUrl(): String? = string("up_s_show_home_survey_card")
    /**
     * Only written here. No reader for this key is defined in this class.
     */
    override fun setLastSelectedCropKey(cropKey: String) = setString("last_selected_crop_key", cropKey)
    override var isHomeChatBotBoardingShown: Boolean
        get() = bool("home_chat_bot_boarding_shown")
        set(value) = setBool("home_chat_bot_boarding_shown", value)
}
