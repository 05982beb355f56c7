/*
 * Sends a user's rating and feedback text to the feedback API as a background WorkManager job. The
 * companion's schedule packs category, rating key and text into the worker's input data and
 * enqueues one run. Later, doWork reads those keys back, adds user, locale, location and build
 * details, and stores a FeedbackDocument. The private key constants are the only link between the
 * two sides.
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
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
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

/**
 * Hilt creates the worker, passing the context and parameters at creation and taking the
 * repositories and settings from its graph.
 */
@HiltWorker
internal class SendRatingFeedbackWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val feedbackApiService: FeedbackAPIService,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettings: AppSettings,
    private val buildInformation: BuildInformation,
    private val locationStorage: LocationStorage,
    private val userRepository: UserRepository,
) : CoroutineWorker(appContext = appContext, params = workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Without an authenticated user the run asks for a retry instead of failing, so the
            // feedback waits for sign-in.
            if (userRepository.authenticationState !is Authenticated) {
                return@withContext Result.retry()
            }

            // A missing argument throws, and the catch below logs and rethrows it, so the run ends
            // with an exception rather than a retry.
            val category = inputData.getString(ARG_CATEGORY)
                ?: throw IllegalArgumentException("No category set.")

            val ratingKey = inputData.getString(ARG_RATING_KEY)
                ?: throw IllegalArgumentException("No rating key set.")

            val feedback = inputData.getString(ARG_FEEDBACK_TEXT)
                ?: throw IllegalArgumentException("No feedback text set.")

            // Only a hash of the user id is sent, and mapCoroutineWorkerResource turns the API
            // result into the worker's Result.
            feedbackApiService.storeFeedback(
                FeedbackDocument(
                    hashedUserId = HashUtil.hashUserId(appSettings.userId),
                    category = category,
                    userFeedbackText = feedback,
                    appLocale = userSettingsRepository.getLanguage(),
                    adminArea = locationStorage.getAdminArea(),
                    userCountry = appSettings.userCountryCode,
                    appId = buildInformation.versionName,
                    userSegmentation = appSettings.userSegmentationTypeKey,
                    rating = ratingKey,
                )
            ).mapCoroutineWorkerResource()

        } catch (ec: CancellationException) {
            // Cancellation is rethrown before the general catch, so stopping the job is not logged
            // as an error.
            throw ec
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            throw throwable
        }
    }

    companion object {
        fun schedule(appContext: Context, category: String, rating: FeedbackUserRating, feedbackText: String) {
            // Empty text is rejected here, so doWork only has to guard against absent values, not
            // empty ones.
            if (feedbackText.isNotEmpty()) {
                val data =  Data.Builder()
                    .putString(ARG_CATEGORY, category)
                    .putString(ARG_RATING_KEY, rating.key)
                    .putString(ARG_FEEDBACK_TEXT, feedbackText)
                    .build()

                // Each call enqueues a separate one-time run, with exponential backoff from a
                // 60-minute base for retries.
                scheduleWorkerOneTime(
                    appContext,
                    SendRatingFeedbackWorker::class.java,
                    data,
                    BackoffPolicyData(BackoffPolicy.EXPONENTIAL, 60L, TimeUnit.MINUTES),
                )
            } else {
                throw IllegalArgumentException("Feedback text must not be empty.")
            }
        }

        /**
         * WorkManager stores these names with enqueued work, so renaming them would leave pending
         * jobs unable to find their arguments.
         */
        private const val ARG_CATEGORY = "ARG_CATEGORY"
        private const val ARG_RATING_KEY = "ARG_RATING_KEY"
        private const val ARG_FEEDBACK_TEXT = "ARG_FEEDBACK_TEXT"
    }
}
