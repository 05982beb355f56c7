/*
 * Routes topic FCM messages by their topic name, sending crop topics to a background work request
 * and the boarding topic to a staged onboarding sequence. Crop handling picks event identifiers
 * from the message data by the user's admin area, falling back to country, and an A/B flag with a
 * minimum version decides whether one or all identifiers go forward. Boarding handling walks a
 * fixed order of steps, sharing one persisted set of sent step names and returning after the first
 * notification, so each ping sends at most one. Once nine days have passed since boarding
 * finished, the device unsubscribes from the boarding topic instead.
 */
package com.lanrotro.plantix.fcm.topic

import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.lanrotro.plantix.App
import com.lanrotro.plantix.PeatPreferences
import com.lanrotro.plantix.auth.PlantixAuth
import com.lanrotro.plantix.di.InjectorUtils
import com.lanrotro.plantix.domain.CaughtExceptionHandler
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.SupportedAdvisoryCrops
import com.lanrotro.plantix.fcm.RemoteMessageDispatcher
import com.lanrotro.plantix.forum.log.Budgie
import com.lanrotro.plantix.location.LocationProvider
import com.lanrotro.plantix.tracking.Firebase
import java.util.Locale
import java.util.concurrent.TimeUnit

open class TopicMessageDispatcher(
    val exceptionHandler: CaughtExceptionHandler,
) : RemoteMessageDispatcher {

    override fun dispatch(message: RemoteMessage) {
        // A sender like "/topics/tomato" becomes "tomato"; a non-topic sender passes through
        // unchanged.
        val senderId = message.from?.replace("/topics/", "")
        // Null or empty topics are reported and nothing else runs.
        if (senderId.isNullOrEmpty()) {
            exceptionHandler.report(IllegalArgumentException("SenderId (topic) must not be empty nor null: ${message.from}"))
        } else if (Crop.map[senderId] != null) {
            dispatchCropTopicFcm(senderId, message.data)
        } else if (BOARDING_TOPIC == senderId) {
            dispatchBoardingTopicFcm()
        } else {
            Budgie.w("Received fcm for topic, which we can not handle yet. TOPIC: $senderId")
        }
    }

    private fun dispatchCropTopicFcm(senderId: String, data: Map<String, String>) {
        // An admin area older than 60 days is not used here.
        val dataCommunity = LocationProvider.getLastKnownAdminArea(60, TimeUnit.DAYS, false)
        val userCommunity = InjectorUtils.getUserRepo().getUserCountry()

        val useAdminAreaForBening = useAdminAreaForBening(data)

        // Only a "test" value of "true" or "false", in any case, changes this; a missing or other
        // value leaves the non-A path.
        var shouldBeA = false
        data["test"]?.let { testStr ->
            when {
                testStr.equals("true", ignoreCase = true) -> shouldBeA = true
                testStr.equals("false", ignoreCase = true) -> shouldBeA = false
            }
        }

        // Lowercasing with Locale.ENGLISH keeps the data key the same on every device locale; a
        // null or empty admin area yields an empty list.
        var eventIdentifier = dataCommunity?.takeIf { it.isNotEmpty() }
            ?.let { PlantixAuth.getStringList(data, it.lowercase(Locale.ENGLISH)) }.orEmpty()

        // The country lookup runs only when the admin-area lookup found nothing.
        if (eventIdentifier.isEmpty()) {
            // Fallback to country code
            eventIdentifier = PlantixAuth.getStringList(data, userCommunity)
        }
        val cropTopicData = if (eventIdentifier.isNotEmpty()) {
            // Outside the A group, or when the test targets versions above 270, only the first
            // identifier is sent; e.g. test=true with test_min_version=300 sends one.
            if (!shouldBeA || !useAdminAreaForBening) {
                CropTopicDataHandler.NotificationData(senderId, listOf(eventIdentifier[0]))
            } else if (eventIdentifier.size >= 2) {
                CropTopicDataHandler.NotificationData(senderId, eventIdentifier)
            } else {
                // An A/B message with exactly one identifier is reported and no work is queued.
                exceptionHandler.report(IllegalArgumentException("Received crop topic notification A/B test with only one event identifier."))
                null
            }
        } else {
            exceptionHandler.report(IllegalArgumentException("Received crop topic notification without matching event identifier for users region. Country: $userCommunity, AdminArea: $dataCommunity, Crop: $senderId"))
            null
        }
        // A null result skips both the tracking event and the work request.
        cropTopicData?.let {
            trackReceivedPing(it.cropKey)
            val app = App.get()
            // WorkManager Data stores string arrays, not lists, so the identifiers are converted.
            val identifiers = it.identifiers.toTypedArray()
            val inputData = Data.Builder()
                .putString("arg_crop_key", it.cropKey)
                .putStringArray("arg_identifiers", identifiers)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The work runs only while a network connection is available; the worker receives the
            // crop key and identifiers through the two keys above.
            val request = OneTimeWorkRequest.Builder(CropTopicWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(app).enqueue(request)
        }
    }

    /**
     * A missing test_min_version defaults to 0 and so returns true; 270 returns true, 271 returns
     * false.
     */
    private fun useAdminAreaForBening(data: Map<String, String>): Boolean {
        val minAppVersion = PlantixAuth.getInt(data, PARAM_TEST_MIN_APP_VERSION, 0)
        return minAppVersion <= 270
    }

    private fun trackReceivedPing(crop: String) {
        val bundle = Bundle()
        bundle.putString("crop_id", crop)
        Firebase.track("crop_topic_receive_ping", bundle)
    }

    private fun dispatchBoardingTopicFcm() {
        val sadeRepository = InjectorUtils.getSadeRepository()
        val diagnosisImageRepo = InjectorUtils.getDiagnosisImageRepo()
        val focusCropRepo = InjectorUtils.getFocusCropRepo()
        val cropAdvisoryRepo = InjectorUtils.getCropAdvisoryRepo()

        val boardingDoneTimestamp = PeatPreferences.BOARDING_DONE_TIMESTAMP
        val boardingNotifications = PeatPreferences.BOARDING_NOTIFICATIONS_SENT
        val postCreated = PeatPreferences.USER_HAS_CREATED_POST
        val fertilizerCalculated = PeatPreferences.USER_HAS_CALCULATED_FERTILIZER
        val weatherCardClicked = PeatPreferences.HOME_WEATHER_CARD_CLICKED
        val libraryVisited = PeatPreferences.LIBRARY_VISITED
        val editFocusCropsClicked = PeatPreferences.HOME_EDIT_CROPS_CLICKED

        // The set is read once, changed in place, and written back after each add that changed it.
        val sentNotifications = boardingNotifications.get(HashSet())

        // A missing boarding timestamp defaults to 0, which puts the elapsed time past nine days
        // and goes to the unsubscribe branch.
        if (System.currentTimeMillis() - boardingDoneTimestamp.get(0L) < TimeUnit.DAYS.toMillis(9)) {
            // Either name marks the step done; both are recorded together so later pings skip it
            // whatever variant was sent.
            if (!sentNotifications.contains("health_check") && !sentNotifications.contains("health_check_sade")) {
                if (sentNotifications.add("health_check")) boardingNotifications.set(sentNotifications)
                if (sentNotifications.add("health_check_sade")) boardingNotifications.set(sentNotifications)
                // If diagnoses with a detected state exist, no notification is sent and the ping
                // falls through to the next step.
                if (!diagnosisImageRepo.containsDiagnosesWithDetectedState()) {
                    if (sadeRepository.isSadeActiveSync()) {
                        BoardingTopicHandler.sendHealthCheckSadeNotification(isReminder = false)
                    } else {
                        BoardingTopicHandler.sendHealthCheckStandardNotification(isReminder = false)
                    }
                    // Returning here limits each ping to one notification.
                    return
                }
            }
            // The step is recorded before checking the flag, so a user who already posted skips it
            // for good and this ping moves on.
            if (!sentNotifications.contains("community")) {
                if (sentNotifications.add("community")) boardingNotifications.set(sentNotifications)
                if (!postCreated.get(false)) {
                    BoardingTopicHandler.sendCommunityNotification()
                    return
                }
            }
            // Advisory is recorded only when it is sent, so it stays open and is rechecked on
            // later pings until a focus crop qualifies.
            if (!sentNotifications.contains("advisory")) {
                val hasDiseaseRelevantFocusCrops = focusCropRepo.getFocusCropsSync()
                    .any { SupportedAdvisoryCrops.contains(Crop.fromKey(it.cropKey)) }
                if (hasDiseaseRelevantFocusCrops) {
                    if (sentNotifications.add("advisory")) boardingNotifications.set(sentNotifications)
                    BoardingTopicHandler.sendAdvisoryNotification()
                    return
                }
            }
            // Fertilizer, weather, library and focus-crop steps share one pattern: record the
            // name, then notify only if the user has not done that action yet.
            if (!sentNotifications.contains("fertilizer_calc")) {
                if (sentNotifications.add("fertilizer_calc")) boardingNotifications.set(sentNotifications)
                if (!fertilizerCalculated.get(false)) {
                    BoardingTopicHandler.sendFertilizerNotification()
                    return
                }
            }
            if (!sentNotifications.contains("weather")) {
                if (sentNotifications.add("weather")) boardingNotifications.set(sentNotifications)
                if (!weatherCardClicked.get(false)) {
                    BoardingTopicHandler.sendWeatherNotification()
                    return
                }
            }
            if (!sentNotifications.contains("library")) {
                if (sentNotifications.add("library")) boardingNotifications.set(sentNotifications)
                if (!libraryVisited.get(false)) {
                    BoardingTopicHandler.sendLibraryNotification()
                    return
                }
            }
            if (!sentNotifications.contains("edit_focus_crops")) {
                if (sentNotifications.add("edit_focus_crops")) boardingNotifications.set(sentNotifications)
                if (!editFocusCropsClicked.get(false)) {
                    BoardingTopicHandler.sendEditFocusCropsNotification()
                    return
                }
            }
            // This last step has no return; once it is recorded, later pings in the window can
            // only reach the still-open advisory step.
            if (!sentNotifications.contains("health_check_2nd_reminder") && !sentNotifications.contains("health_check_sade_2nd_reminder")) {
                if (sentNotifications.add("health_check_2nd_reminder")) boardingNotifications.set(sentNotifications)
                if (sentNotifications.add("health_check_sade_2nd_reminder")) boardingNotifications.set(sentNotifications)
                if (!diagnosisImageRepo.containsDiagnosesWithDetectedState()) {
                    if (sadeRepository.isSadeActiveSync()) {
                        BoardingTopicHandler.sendHealthCheckSadeNotification(isReminder = true)
                    } else {
                        BoardingTopicHandler.sendHealthCheckStandardNotification(isReminder = true)
                    }
                }
            }
        } else {
            // The sent set is left as is; only the topic subscription is removed.
            Budgie.d("Boarding period exceeded! Unsubscribe now.")
            FirebaseMessaging.getInstance().unsubscribeFromTopic(BOARDING_TOPIC)
        }
    }

    companion object {
        private const val PARAM_TEST_MIN_APP_VERSION = "test_min_version"
        private const val BOARDING_TOPIC = "boarding_ping"
    }
}
