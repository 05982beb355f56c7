/*
 * Runs in the background during the eleven days after boarding, sending at most one onboarding
 * notification per run. It picks the first prompt, in a fixed order, whose key is not yet in the
 * sent set and whose condition holds. Keys are recorded in AppSettings as each step is passed, so
 * the next run resumes where this one stopped. Once the window is over, it unsubscribes from the
 * boarding topic instead. The companion maps each type to its title and text strings and builds
 * the notification, and it can be called with any Context.
 */
package com.lanrotro.plantix.topics.impl.worker

import android.content.Context
import android.content.res.Resources
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.notifications.BoardingNotificationType
import com.lanrotro.plantix.domain.notifications.TopicMessageType
import com.lanrotro.plantix.domain.ondc.OndcSettings
import com.lanrotro.plantix.domain.profit_calculator.usecase.HasUserVisitedProfitCalculatorUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.IsProfitCalculatorEnabledUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.firebase_topic.FirebaseTopicSubscriber
import com.lanrotro.plantix.navigation.TopicsNavigation
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.topics.impl.notification.BoardingNotification
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.worker.scheduleWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Created by Hilt's worker factory through assisted injection: WorkManager supplies the context
 * and parameters, and every other dependency comes from the graph.
 */
@HiltWorker
class BoardingTopicWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val focusCropRepository: FocusCropRepository,
    private val firebaseTopicSubscriber: FirebaseTopicSubscriber,
    private val analyticsService: AnalyticsService,
    private val appSettings: AppSettings,
    private val ondcSettings: OndcSettings,
    private val resourcesProvider: LocalizedResourcesProvider,
    private val topicsNavigation: TopicsNavigation,
    private val hasUserVisitedProfitCalculator: HasUserVisitedProfitCalculatorUseCase,
    private val isProfitCalculatorEnabled: IsProfitCalculatorEnabledUseCase,
    private val userSettingsRepository: UserSettingsRepository
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Seeded from the persisted keys when the worker is built, so each run starts from the set
     * left by earlier runs; setAsSend writes this set back whenever it grows.
     */
    private val sentNotifications = mutableSetOf<String>().also {
        it.addAll(appSettings.sentBoardingNotifications)
    }

    override suspend fun doWork(): Result {
        // Every throwable is caught here, but getOrThrow rethrows it, so WorkManager still sees
        // the failure; only non-cancellation errors are logged.
        return runCatching {
            if (isWithinBoardingPeriod()) {
                // Without notification permission nothing is marked as sent, so the sequence stays
                // untouched until a run that has permission.
                if (applicationContext.checkHasNotificationPermission()) {
                    sendNotifications()
                }
            } else {
                // No longer needed to subscribe to boarding topic
                firebaseTopicSubscriber.unsubscribe(TopicMessageType.BOARDING.key)
            }
            // Success is returned after sending, after unsubscribing, and also when no type
            // qualified in this run.
            Result.success()
        }.onFailure { e ->
            if (e !is CancellationException) {
                Timber.e(e)
            }
        }.getOrThrow()
    }

    private fun isWithinBoardingPeriod(): Boolean {
        // Example: boarding done 10 days ago gives 864,000,000 ms, below 11 days (950,400,000 ms),
        // so the run is in the window; a boardingDoneTime in the future gives a negative
        // difference, which also counts as inside.
        return System.currentTimeMillis() - appSettings.boardingDoneTime < TimeUnit.DAYS.toMillis(11)
    }

    /**
     * Each step checks the sent set, marks the type, and returns right after a send; when the
     * condition fails, it falls through to the next step in the same run. Example: a user with a
     * diagnosed image outside India has HEALTH_CHECK and MARKET_PLACE_PRODUCTS marked without a
     * send, and PROFIT_CALC is then evaluated.
     */
    private suspend fun sendNotifications() {
        // 1.
        if (isNotSend(BoardingNotificationType.HEALTH_CHECK)) {
            // Marked before the condition is checked, so a user who already has an image is never
            // offered this type later, even if the condition changes.
            setAsSend(BoardingNotificationType.HEALTH_CHECK)
            if (userHasNoCropImage()) {
                sendNotification(BoardingNotificationType.HEALTH_CHECK)
                return
            }
        }
        // 2.
        if (isNotSend(BoardingNotificationType.MARKET_PLACE_PRODUCTS) ) {
            setAsSend(BoardingNotificationType.MARKET_PLACE_PRODUCTS)
            val isProductVisited = ondcSettings.hasUserVisitedOndcProductDetails()
            if (!isProductVisited && isCountryIndia()) {
                sendNotification(BoardingNotificationType.MARKET_PLACE_PRODUCTS)
                return
            }
        }
        // 3.
        if (isNotSend(BoardingNotificationType.PROFIT_CALC)) {
            setAsSend(BoardingNotificationType.PROFIT_CALC)
            if (!hasUserVisitedProfitCalculator() && isProfitCalculatorEnabled()) {
                sendNotification(BoardingNotificationType.PROFIT_CALC)
                return
            }
        }
        // 4.
        if (isNotSend(BoardingNotificationType.COMMUNITY)) {
            setAsSend(BoardingNotificationType.COMMUNITY)
            val isCommunityPosted = appSettings.hasUserCreatedCommunityPost()
            if (!isCommunityPosted) {
                sendNotification(BoardingNotificationType.COMMUNITY)
                return
            }
        }
        // 5.
        if (isNotSend(BoardingNotificationType.ADVISORY)) {
            // Unlike the other steps, ADVISORY is marked only when it is actually sent. It is
            // re-checked on every later run ahead of steps 6 to 10, and it can still fire after
            // all of them are marked.
            val hasCropWithAdvisory = hasCropWithAdvisorySupport()
            val isAdvisoryVisited = appSettings.hasUserVisitedAdvisory()
            if (!isAdvisoryVisited && hasCropWithAdvisory) {
                setAsSend(BoardingNotificationType.ADVISORY)
                sendNotification(BoardingNotificationType.ADVISORY)
                return
            }
        }
        // 6.
        if (isNotSend(BoardingNotificationType.FERTILIZER_CALCULATOR)) {
            setAsSend(BoardingNotificationType.FERTILIZER_CALCULATOR)
            val isCropCalculatorUsed = appSettings.hasUserCalculatedFertilizer()
            if (!isCropCalculatorUsed) {
                sendNotification(BoardingNotificationType.FERTILIZER_CALCULATOR)
                return
            }
        }
        // 7.
        if (isNotSend(BoardingNotificationType.WEATHER)) {
            setAsSend(BoardingNotificationType.WEATHER)
            val isWeatherClicked = appSettings.hasUserClickedOnWeatherCard()
            if (!isWeatherClicked) {
                sendNotification(BoardingNotificationType.WEATHER)
                return
            }
        }
        // 8.
        if (isNotSend(BoardingNotificationType.LIBRARY)) {
            setAsSend(BoardingNotificationType.LIBRARY)
            val isLibraryVisited = appSettings.hasUserVisitedLibrary()
            if (!isLibraryVisited) {
                sendNotification(BoardingNotificationType.LIBRARY)
                return
            }
        }
        // 9.
        if (isNotSend(BoardingNotificationType.EDIT_FOCUS_CROPS)) {
            setAsSend(BoardingNotificationType.EDIT_FOCUS_CROPS)
            val isEditCropsClicked = appSettings.hasUserClickedOnEditCrops()
            if (!isEditCropsClicked) {
                sendNotification(BoardingNotificationType.EDIT_FOCUS_CROPS)
                return
            }
        }
        // 10.
        if (isNotSend(BoardingNotificationType.HEALTH_CHECK_REPEAT)) {
            // Same condition as step 1 but tracked under its own key, so it is offered once more
            // at the end of the sequence.
            setAsSend(BoardingNotificationType.HEALTH_CHECK_REPEAT)
            if (userHasNoCropImage()) {
                sendNotification(BoardingNotificationType.HEALTH_CHECK_REPEAT)
                return
            }
        }
    }

    /**
     * Resources come from the localized provider rather than the worker context; the analytics
     * event is logged only if the send returns without throwing.
     */
    private fun sendNotification(type: BoardingNotificationType) {
        val resources = resourcesProvider.getLocalizedResources()
        sendNotification(applicationContext, resources, type, topicsNavigation)
        analyticsService.onBoardingTopicSendNotification(type.key)
    }

    private fun isNotSend(type: BoardingNotificationType): Boolean {
        return !sentNotifications.contains(type.key)
    }

    private fun setAsSend(type: BoardingNotificationType) {
        // add returns false for a key already present, so the setting is written only when the set
        // actually grows.
        val isSet = sentNotifications.add(type.key)
        if (isSet) {
            appSettings.sentBoardingNotifications = sentNotifications
        }
    }

    private suspend fun userHasNoCropImage(): Boolean {
        // Counts only images whose diagnosis succeeded; zero means the user has none yet.
        return diagnosisImageRepository.getImageCountWithSuccessDiagnosisState() <= 0
    }

    private suspend fun hasCropWithAdvisorySupport(): Boolean {
        val cropsWithAdvisorySupport = CropFeature.ADVISORY.supportedCrops
        // any is false for an empty focus-crop list, so a user without focus crops never gets
        // ADVISORY.
        return focusCropRepository.getFocusCrops().any { focusCrop ->
            cropsWithAdvisorySupport.contains(focusCrop.crop)
        }
    }

    private fun isCountryIndia(): Boolean {
        // The stored country is passed as is; LanguageHelper decides the result.
        return LanguageHelper.isCountryIndia(userSettingsRepository.country)
    }

    companion object {

        internal fun schedule(appContext: Context) {
            // Enqueues a single run; this worker never schedules itself again, so any further runs
            // depend on callers of this function.
            scheduleWorkerOneTime(appContext, BoardingTopicWorker::class.java)
        }

        fun sendNotification(
            context: Context,
            resources: Resources,
            type: BoardingNotificationType,
            topicsNavigation: TopicsNavigation,
        ) {
            // Used as an expression, this when must cover every type, so a new
            // BoardingNotificationType needs a branch here to compile.
            val (titleRes, textRes) = when (type) {
                BoardingNotificationType.HEALTH_CHECK -> R.string.boarding_notify_health_check_title to R.string.boarding_notify_health_check_text
                // Reuses the HEALTH_CHECK strings, but the type passed to BoardingNotification
                // stays HEALTH_CHECK_REPEAT.
                BoardingNotificationType.HEALTH_CHECK_REPEAT -> R.string.boarding_notify_health_check_title to R.string.boarding_notify_health_check_text
                BoardingNotificationType.MARKET_PLACE_PRODUCTS -> R.string.boarding_notify_dukaan_products_title to R.string.boarding_notify_dukaan_products_text
                BoardingNotificationType.PROFIT_CALC -> R.string.boarding_notify_profit_calc_title to R.string.boarding_notify_profit_calc_text
                BoardingNotificationType.COMMUNITY -> R.string.boarding_notify_community_title to R.string.boarding_notify_community_text
                BoardingNotificationType.ADVISORY -> R.string.boarding_notify_advisory_title to R.string.boarding_notify_advisory_text
                BoardingNotificationType.FERTILIZER_CALCULATOR -> R.string.boarding_notify_fertilizer_title to R.string.boarding_notify_fertilizer_text
                BoardingNotificationType.WEATHER -> R.string.boarding_notify_weather_title to R.string.boarding_notify_weather_text
                BoardingNotificationType.LIBRARY -> R.string.boarding_notify_library_title to R.string.boarding_notify_library_text
                BoardingNotificationType.EDIT_FOCUS_CROPS -> R.string.boarding_notify_edit_crop_title to R.string.boarding_notify_edit_crop_text
            }
            val title = resources.getString(titleRes)
            val text = resources.getString(textRes)
            // Both strings are resolved from the given resources before the notification is built
            // and sent with the caller's context.
            BoardingNotification(title, text, type, topicsNavigation).send(context)
        }
    }
}
