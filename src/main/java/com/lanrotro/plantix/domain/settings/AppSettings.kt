/*
 * Declares the contract for app-wide settings: flags, timestamps, unit ids, drafts and user
 * identifiers, offered as mutable properties or as get/set function pairs, some of which take a
 * default from the caller. The interface holds no state, so where values are stored, which thread
 * may touch them and whether they survive a restart are left to implementations. The user id is
 * offered both as the userId property and as userIdFlow, a Flow that callers can collect.
 */
package com.lanrotro.plantix.domain.settings

import kotlinx.coroutines.flow.Flow

interface AppSettings {
    var isTermsAccepted: Boolean
    var inAppUpdateDeniedAt: Long
    var isBoardingDone: Boolean
    var boardingDoneTime: Long
    var language: String
    var isHomeProfitCalculatorTooltipSeen: Boolean
    var isCropTopicNotificationEnabled: Boolean
    var isAnalyticsEnabled: Boolean
    var isCrashReportingEnabled: Boolean
    var isUserIdSetByFirebase: Boolean
    /**
     * Read-only in this interface, unlike most flags around it, so callers cannot assign it
     * directly.
     */
    val isDiagnosisCropStagePathogensSeen: Boolean
    val isUserInstallationIdLinked: Boolean
    var isPerAppLanguageMigrationDone: Boolean
    var isFarmerCreated: Boolean

    /**
     * A single String rather than a typed collection, so any parsing is left to callers.
     */
    var lastShownPopularPostKeysJson: String

    /**
     * Nullable, unlike userId, so readers must handle null.
     */
    var pendingChatBotFeedbackChatId: String?

    val userIdFlow: Flow<String>
    var userId: String
    var fcmToken: String?
    var userCountryCode: String
    /**
     * Assigning replaces the whole set, so adding one entry means reading it, building a new set
     * with the entry and writing that back.
     */
    var sentBoardingNotifications: Set<String>

    fun removeUserId()

    fun setDukaanTeaserDialogShown(value: Boolean)

    fun setDukaanFeedbackShown(value: Boolean)

    fun setDukaanHomeBottomNavTabClicked(value: Boolean)

    fun setUserVisitedDukaanShopDetails(value: Boolean)

    fun showDiagnosisPhotoGuidelineDialog(): Boolean

    fun setShowDiagnosisPhotoGuidelineDialog(value: Boolean)

    fun showExitAppDialog(): Boolean

    fun setShowExitAppDialog(value: Boolean)

    fun setDiagnosisCropStagePathogensTooltipSeen(value: Boolean)

    fun setDiagnosisSymptomsTooltipShown(value: Boolean)

    /**
     * Keyed by a free-form notificationName, so a new flag needs no new member here; the matching
     * getter takes its fallback from the caller.
     */
    fun setNotificationEnabled(notificationName: String, enabled: Boolean)

    fun isNotificationEnabled(notificationName: String, default: Boolean): Boolean

    fun getPumpSizeLiter(default: Int): Int

    fun setPumpSizeLiter(size: Int)

    fun getWeightUnitId(default: Int): Int

    fun setWeightUniId(value: Int)

    fun getTemperatureUnitId(default: Int): Int

    fun setTemperatureUnitId(value: Int)

    fun getAreaUnitId(default: Int): Int

    fun setAreaUnitId(value: Int)

    fun getCameraFlashMode(default: Int): Int

    fun setCameraFlashMode(value: Int)

    fun getPostDraft(): String?

    fun setPostDraft(postDraft: String)

    fun removePostDraft()

    /**
     * Read-only here, and the setter below takes a non-null String, so this interface offers no
     * way to set it back to null.
     */
    val userSegmentationTypeKey: String?

    fun setUserSegmentationTypeKey(type: String)

    fun hasUserCalculatedFertilizer(): Boolean

    fun setUserHasCalculatedFertilizer(value: Boolean)

    fun isQaActivityActive(default: Boolean): Boolean

    fun setQaActivityActive(value: Boolean)

    fun setUserHasVisitedAdvisory(value: Boolean)

    fun hasUserVisitedAdvisory(): Boolean

    fun setUserHasCreatedCommunityPost(value: Boolean)

    fun hasUserCreatedCommunityPost(): Boolean

    fun setUserHasVisitedLibrary(value: Boolean)

    fun hasUserVisitedLibrary(): Boolean

    fun setUserHasSeenDukaanProductsInHome(value: Boolean)

    fun hasUserSeenDukaanProductsInHome(): Boolean

    fun setUserHasClickedOnEditCrops(value: Boolean)

    fun hasUserClickedOnEditCrops(): Boolean

    fun setWeatherDailyNotificationEnabled(value: Boolean)

    fun isWeatherDailyNotificationEnabled(default: Boolean): Boolean

    fun setUserVisitedProfitCalculator(value: Boolean)

    fun hasUserVisitedProfitCalculator(): Boolean

    fun setUserHasClickedOnWeatherCard(value: Boolean)

    fun hasUserClickedOnWeatherCard(): Boolean

    fun setHomeFocusCropSelectionBoardingDone(value: Boolean)

    /**
     * Takes no argument, unlike the other setters here, so callers cannot choose the value it
     * records.
     */
    fun setUserInstallationIdLinked()

    fun setHomeSurveySnackBarUrl(url: String)

    fun getHomeSurveySnackBarUrl(): String?

    fun setLastSelectedCropKey(cropKey: String)

    var isHomeChatBotBoardingShown: Boolean

}
