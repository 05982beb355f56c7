package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.GroundhogAPIService
import com.lanrotro.plantix.data.api.models.groundhog.SurveyAnsweredRequest
import com.lanrotro.plantix.data.repositories.mapper.SurveyAnsweredRequestMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import com.lanrotro.plantix.worker.BackoffPolicyData
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * Runs as a WorkManager job built through Hilt's assisted injection. WorkManager supplies the
 * context and worker parameters, and the dependency graph supplies the API service and build
 * information.
 */
@HiltWorker
class SendSurveyAnswersWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val apiService: GroundhogAPIService,
    buildInformation: BuildInformation
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Picks the endpoint once per worker. ALPHA builds post to the dev endpoint in
     * sendSurveyAnswers, and every other flavor posts to the regular one.
     */
    private val isInternal = buildInformation.flavor == BuildInformation.Flavor.ALPHA

    /**
     * Reads the arguments written by schedule, sends them, and converts the returned Resource with
     * mapCoroutineWorkerResource.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing survey id, question key or answer list throws IllegalArgumentException.
            // The catch below logs and rethrows it rather than turning it into a Failure.
            try {
                val surveyId = inputData.getString(ARG_SURVEY_ID)
                    ?: throw IllegalArgumentException("No survey id set.")
                val questionKey = inputData.getString(ARG_QUESTION_KEY)
                    ?: throw IllegalArgumentException("No question key set.")
                // An absent array and an empty array are both rejected, so the request always
                // carries at least one answer key.
                val answerKeys = inputData.getStringArray(ARG_ANSWER_KEYS)
                    ?.toList()?.takeIf { it.isNotEmpty() }
                    ?: throw IllegalArgumentException("No answer keys set.")
                // This one is optional and is null when schedule was called without an image id.
                val diagnosisServerImageId = inputData.getString(ARG_DIAGNOSIS_SERVER_IMAGE_ID)

                val resource = sendSurveyAnswers(
                    surveyId = surveyId,
                    questionKey = questionKey,
                    answerKeys = answerKeys,
                    diagnosisServerImageId = diagnosisServerImageId
                )
                resource.mapCoroutineWorkerResource()
            } catch (throwable: Throwable) {
                // Cancellation happens when WorkManager stops the job, so it is rethrown without
                // logging.
                if (throwable !is CancellationException) {
                    Timber.e(throwable)
                }
                throw throwable
            }
        }
    }

    /**
     * Sends one question's answers and classifies the outcome. Only status 200 gives Success, only
     * an IOException gives RETRY, and everything else gives FATAL.
     */
    suspend fun sendSurveyAnswers(
        surveyId: String,
        questionKey: String,
        answerKeys: List<String>,
        diagnosisServerImageId: String?
    ): Resource<Unit> {
        val validResponseCodes = listOf(200)
        val onApiFailure: (Int, Response<*>) -> Unit = { statusCode, _ ->
            Timber.e(ApiException(statusCode))
        }
        return withContext(Dispatchers.IO) {
            try {
                // Metadata is attached only when a diagnosis image id exists; otherwise the
                // request carries null metadata.
                val metaData = if (diagnosisServerImageId != null) {
                    SurveyAnsweredRequest.Metadata(
                        diagnosisId = diagnosisServerImageId
                    )
                } else {
                    null
                }
                // The answers map always holds exactly one entry, keyed by the question key, for
                // example "q1" to ["a", "b"].
                val requestBody = SurveyAnsweredRequestMapper.map(
                    surveyId = surveyId,
                    answers = mapOf(
                        questionKey to answerKeys
                    ),
                    metadata = metaData
                )
                val response = if (isInternal) {
                    apiService.postSurveyAnswersDev(requestBody)
                } else {
                    apiService.postSurveyAnswers(requestBody)
                }
                val code = response.code()
                // The gateway range 502 until 512 covers 502 to 511. A 503 returns FATAL without
                // logging, while a 500 or 404 is logged through onApiFailure before returning
                // FATAL.
                if (code in validResponseCodes) {
                    // A 200 response with a null body throws here. It lands in the last catch and
                    // is logged as a MappingException with a FATAL result.
                    response.body()!!
                    Success(Unit)
                } else if (code in 502 until 512) {
                    // Server side gateway errors are not reported as API failures
                    Failure(FailureType.FATAL)
                } else {
                    onApiFailure(code, response)
                    Failure(FailureType.FATAL)
                }
            } catch (e: IOException) {
                // Network I/O errors are the only case reported as retryable.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // This catch sits before the generic one so that cancellation is not swallowed
                // into a FATAL result.
                throw e
            } catch (e: Throwable) {
                // Any other error, including a failure in the request mapper, is logged wrapped in
                // MappingException.
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    companion object {
        /**
         * The name is unique per survey and question. Survey "s1" with question "q2" gives
         * "send_survey_answer_s1_q2", so all answers to one question share a single work slot.
         */
        fun getUniqueWorkerName(surveyId: String, questionKey: String): String {
            return ""
                .plus("send_survey_answer")
                .plus("_")
                .plus(surveyId)
                .plus("_")
                .plus(questionKey)
        }

        fun schedule(
            appContext: Context,
            surveyId: String,
            questionKey: String,
            answerKeys: List<String>,
            diagnosisServerImageId: String? = null
        ) {
            val workerClazz = SendSurveyAnswersWorker::class.java
            val inputData = Data.Builder()
                .putString(ARG_SURVEY_ID, surveyId)
                .putString(ARG_QUESTION_KEY, questionKey)
                .putString(ARG_DIAGNOSIS_SERVER_IMAGE_ID, diagnosisServerImageId)
                .putStringArray(ARG_ANSWER_KEYS, answerKeys.toTypedArray())
                .build()
            val uniqueName = getUniqueWorkerName(surveyId, questionKey)
            // With REPLACE, a new schedule for the same survey and question replaces any pending
            // work under that name, so the latest answers win. Retries back off exponentially,
            // starting at 60 minutes.
            scheduleUniqueWorkerOneTime(
                appContext = appContext,
                workerClass = workerClazz,
                data = inputData,
                existingWorkPolicy = ExistingWorkPolicy.REPLACE,
                uniqueWorkName = uniqueName,
                backoffData = BackoffPolicyData(
                    policy = BackoffPolicy.EXPONENTIAL,
                    delay = 60,
                    unit = TimeUnit.MINUTES
                )
            )
        }

        /**
         * These keys link schedule, which writes the input Data, with doWork, which reads it.
         * Renaming a key on only one side makes doWork fail with IllegalArgumentException.
         */
        const val ARG_SURVEY_ID = "ARG_SURVEY_ID"
        const val ARG_QUESTION_KEY = "ARG_QUESTION_KEY"
        const val ARG_DIAGNOSIS_SERVER_IMAGE_ID = "ARG_DIAGNOSIS_SERVER_IMAGE_ID"
        const val ARG_ANSWER_KEYS = "ARG_ANSWER_KEYS"
    }
}
