/*
 * Queues a user's multiple-choice feedback and sends it in the background. schedule checks the
 * question key and answer list. It packs them with the category, optional text and label into
 * WorkManager input Data under ARG_ keys, then enqueues this worker once. doWork later reads the
 * same keys back and adds the hashed user id, locale, admin area, version name, segmentation and
 * country. It passes the resulting FeedbackDocument to feedbackApiService. The key strings in
 * schedule and doWork must stay identical, or doWork throws for a missing mandatory value.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.FeedbackAPIService
import com.lanrotro.plantix.data.firebase.firestore.api.documents.FeedbackDocument
import com.lanrotro.plantix.domain.account.Authenticated
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.util.HashUtil
import com.lanrotro.plantix.worker.BackoffPolicyData
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
internal class SendMultipleChoiceFeedbackWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val feedbackApiService: FeedbackAPIService,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettings: AppSettings,
    private val buildInformation: BuildInformation,
    private val locationStorage: LocationStorage,
    private val userRepository: UserRepository,
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs on Dispatchers.IO because it reads settings and storage and calls the API service. The
     * Result comes from passing the storeFeedback response through mapCoroutineWorkerResource.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val authenticationState = userRepository.authenticationState
            if (authenticationState !is Authenticated) {
                // Without an authenticated user nothing is sent. Returning retry lets WorkManager
                // run the work again after the backoff instead of dropping the feedback.
                return@withContext Result.retry()
            }
            // Category, question key and answer keys are mandatory. A missing one throws, and the
            // catch block rethrows it, so the run ends with that exception rather than a retry.
            val category = inputData.getString("ARG_CATEGORY")
                ?: throw IllegalArgumentException("No category set.")
            val feedbackQuestionKey = inputData.getString("ARG_FEEDBACK_QUESTION_KEY")
                ?: throw IllegalArgumentException("No question key set.")
            val feedbackAnswerKeys = inputData.getStringArray("ARG_FEEDBACK_ANSWER_KEYS")
                ?: throw IllegalArgumentException("No answer keys set.")
            // Text and label may be null here: schedule omits blank text and may store a null
            // label.
            val feedbackText = inputData.getString("ARG_FEEDBACK_TEXT")
            val label = inputData.getString("ARG_LABEL")

            val hashedUserId = HashUtil.hashUserId(appSettings.userId)
            val adminArea = locationStorage.getAdminArea()
            // Answer keys are flattened into one string separated by semicolons, so the keys "a"
            // and "b" become "a;b".
            val feedbackData = FeedbackDocument(
                hashedUserId = hashedUserId,
                appLocale = userSettingsRepository.getLanguage(),
                adminArea = adminArea,
                appId = buildInformation.versionName,
                category = category,
                label = label,
                userFeedbackText = feedbackText,
                userSegmentation = appSettings.userSegmentationTypeKey,
                userCountry = appSettings.userCountryCode,
                multipleChoiceQuestion = feedbackQuestionKey,
                multipleChoiceAnswer = feedbackAnswerKeys.joinToString(";") { answer -> answer }
            )
            feedbackApiService.storeFeedback(feedbackData).mapCoroutineWorkerResource()
        } catch (e: Throwable) {
            // Cancellation is not logged because it is how WorkManager stops a coroutine worker.
            // Every throwable is still rethrown.
            if (e !is CancellationException) Timber.e(e)
            throw e
        }
    }

    companion object {

        fun schedule(
            appContext: Context,
            category: String,
            questionKey: String,
            userSelectedAnswerKeys: List<String>,
            feedbackText: String?,
            label: String?,
        ) {
            // Both checks throw IllegalArgumentException to the caller before any Data is built,
            // so nothing with a blank question key or an empty answer list is enqueued from here.
            require(questionKey.isNotBlank()) { "Question key must not be empty nor blank." }
            require(userSelectedAnswerKeys.isNotEmpty()) { "Answer keys must not be empty." }

            val workerData = Data.Builder().apply {
                putString("ARG_CATEGORY", category)
                // Blank feedback texts are not sent at all.
                feedbackText?.takeIf(String::isNotBlank)?.let { putString("ARG_FEEDBACK_TEXT", it) }
                putStringArray("ARG_FEEDBACK_ANSWER_KEYS", userSelectedAnswerKeys.toTypedArray())
                putString("ARG_FEEDBACK_QUESTION_KEY", questionKey)
                // A null label is stored as well, and doWork then reads it back as null.
                putString("ARG_LABEL", label)
            }.build()

            // The backoff data is EXPONENTIAL with 60 minutes. It sets the delay for each retry
            // result that doWork returns, for example while the user is not signed in.
            scheduleWorkerOneTime(
                appContext,
                SendMultipleChoiceFeedbackWorker::class.java,
                workerData,
                BackoffPolicyData(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.MINUTES),
            )
        }
    }
}
