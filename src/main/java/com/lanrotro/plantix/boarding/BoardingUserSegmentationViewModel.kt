/*
 * Keeps the option order and the current choice for the segmentation screen, and records that
 * choice when boarding finishes. The option order is a shuffle seeded by the app's first install
 * time, so the same install always gets the same order. The choice lives in a StateFlow that
 * starts as SKIPPED and is shown to the activity as LiveData. finishBoarding reads the choice
 * once, then reports it to analytics, saves it in settings, subscribes to topics and enables two
 * share components.
 */
package com.lanrotro.plantix.boarding

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.ab_test.impl.HomeBottomNavAbTest
import com.lanrotro.plantix.ab_test.impl.HomeVideoYoutubePlayButtonAbTest
import com.lanrotro.plantix.domain.boarding.UserSegmentationType
import com.lanrotro.plantix.domain.notifications.TopicMessageType
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.firebase_topic.FirebaseTopicSubscriber
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class BoardingUserSegmentationViewModel @Inject constructor(
    application: Application,
    private val appSettings: AppSettings,
    private val homeBottomNavAbTest: HomeBottomNavAbTest,
    private val youtubePlayButtonAbTest: HomeVideoYoutubePlayButtonAbTest,
    private val topicSubscriber: FirebaseTopicSubscriber,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    private val packageManager = application.packageManager
    private val packageName = application.packageName
    /**
     * Android 13 and later need the PackageInfoFlags overload, and older versions use the int
     * flag. If the lookup fails, the seed falls back to -1, so every such install gets the same
     * order.
     */
    private val firstInstallTime = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).firstInstallTime
        } else {
            packageManager.getPackageInfo(packageName, 0).firstInstallTime
        }
    } catch (notFound: PackageManager.NameNotFoundException) {
        -1L
    }

    /**
     * A seeded Random shuffles the list the same way each time, so the order stays stable when the
     * screen is recreated.
     */
    internal val userTypeOptions = USER_TYPE_OPTIONS.shuffled(Random(firstInstallTime))
    private val selectedOptionState = MutableStateFlow(UserSegmentationType.SKIPPED)
    internal val selectedOption = selectedOptionState.asLiveData(viewModelScope.coroutineContext)

    /**
     * emit is a suspend function, so it runs in a coroutine. A StateFlow does not notify observers
     * when the new value equals the current one.
     */
    internal fun onOptionSelected(type: UserSegmentationType) {
        viewModelScope.launch {
            selectedOptionState.emit(type)
        }
    }

    internal fun finishBoarding() {
        // Each A/B test gets the analytics callback so it can report its group assignment.
        homeBottomNavAbTest.assignAbTestIfNeeded(analyticsService::onTestingAssignGroup)
        youtubePlayButtonAbTest.assignAbTestIfNeeded(analyticsService::onTestingAssignGroup)
        // The value is read once so that every report and the saved setting use the same choice.
        // For example, FIELD sends the continue event with FIELD's key, then the farmer event,
        // then the finished event.
        val selectedOption = selectedOptionState.value
        if (selectedOption == UserSegmentationType.SKIPPED) {
            analyticsService.onBoardingSkipUserSegmentation()
        } else {
            analyticsService.onBoardingContinueUserSegmentation(selectedOption.key)
        }
        if (selectedOption == UserSegmentationType.FIELD) {
            analyticsService.onUserSegmentationFarmer()
        }
        analyticsService.onBoardingFinished()
        analyticsService.setSegmentationTypeUserProperty(selectedOption.key)

        // The key, the done flag and the finish time are saved together to mark boarding as
        // complete.
        appSettings.setUserSegmentationTypeKey(selectedOption.key)
        appSettings.isBoardingDone = true
        appSettings.boardingDoneTime = System.currentTimeMillis()

        topicSubscriber.subscribe(TopicMessageType.BOARDING.key)
        topicSubscriber.subscribe(TopicMessageType.WEATHER.key)

        enableShareToPlantix()
    }

    /**
     * DONT_KILL_APP stops Android from killing the app's process when these components are
     * enabled.
     */
    private fun enableShareToPlantix() {
        val state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        val flags = PackageManager.DONT_KILL_APP
        packageManager.setComponentEnabledSetting(
            ComponentName(packageName, "com.lanrotro.plantix.diagnoseImageFromGallery"), state, flags
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(packageName, "com.lanrotro.plantix.createPostFromGallery"), state, flags
        )
    }

    companion object {
        /**
         * SKIPPED is left out here because it is the default value and the skip button's value,
         * not a choice shown to the user.
         */
        private val USER_TYPE_OPTIONS = listOf(
            UserSegmentationType.POT,
            UserSegmentationType.GARDEN,
            UserSegmentationType.FIELD
        )
    }
}
