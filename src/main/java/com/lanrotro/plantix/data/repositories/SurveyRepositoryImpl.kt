/*
 * Schedules survey answers for background delivery and fetches surveys from the remote API as a
 * Resource. getSurvey runs fetchSurvey on the IO dispatcher, and fetchSurvey picks the dev or
 * regular endpoint by build flavor. fetchSurvey turns both 200 and 204 into successful responses
 * whose wrapper data may be null. getSurvey then maps that data, or turns other status codes and
 * exceptions into FATAL or RETRY failures.
 */
package com.lanrotro.plantix.data.repositories

import android.content.Context
import android.location.Location
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.GroundhogAPIService
import com.lanrotro.plantix.data.api.models.groundhog.SurveysResponse
import com.lanrotro.plantix.data.repositories.mapper.SurveyResponseMapper
import com.lanrotro.plantix.data.repositories.worker.SendSurveyAnswersWorker
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.survey.SurveyEntrypoint
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow
import com.lanrotro.plantix.domain.survey.SurveyRepository
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

class SurveyRepositoryImpl(
    private val applicationContext: Context,
    private val apiService: GroundhogAPIService,
    buildInformation: BuildInformation
) : SurveyRepository {

    /**
     * True only for the ALPHA flavor, and then fetchSurvey calls getSurveyDev instead of
     * getSurvey.
     */
    private val isInternal = buildInformation.flavor == BuildInformation.Flavor.ALPHA

    override suspend fun sendDiagnosisSurvey(
        surveyId: String,
        diagnosisId: String,
        answerKey: String,
        answerValue: List<String>
    ) {
        // Only hands the answers to the worker and returns without waiting for them to be sent;
        // diagnosisId goes in as diagnosisServerImageId.
        SendSurveyAnswersWorker.schedule(
            appContext = applicationContext,
            surveyId = surveyId,
            questionKey = answerKey,
            answerKeys = answerValue,
            diagnosisServerImageId = diagnosisId
        )
    }

    override fun sendAccountSurveyAnswer(
        surveyId: String,
        questionKey: String,
        answerKeys: List<String>
    ) {
        // Uses the same worker as diagnosis surveys but with no diagnosis image id.
        SendSurveyAnswersWorker.schedule(
            appContext = applicationContext,
            surveyId = surveyId,
            questionKey = questionKey,
            answerKeys = answerKeys
        )
    }

    override suspend fun getSurvey(
        entrypoint: SurveyEntrypoint,
        crops: List<Crop>,
        pathogenId: Int?,
        location: Location?,
    ): Resource<SurveyQuestionFlow?> = withContext(Dispatchers.IO) {
        try {
            val response = fetchSurvey(
                entrypoint = entrypoint,
                crops = crops,
                pathogenId = pathogenId,
                location = location
            )
            // Only 200 reaches the success branch, and a server 204 also lands here because
            // fetchSurvey rewrites it as 200 with null data, giving Success(null).
            when (response.code()) {
                in listOf(200) -> {
                    // The body is the wrapper that fetchSurvey always builds for 200, so only its
                    // inner data can be null.
                    val data = response.body()!!.data
                    Success(
                        data = if (data != null) SurveyResponseMapper.map(data) else null
                    )
                }
                in 502 until 512 -> Failure(FailureType.FATAL)
                else -> {
                    // Any other code, for example 404 or 500, is logged before failing, while 502
                    // through 511 fail without a log entry.
                    Timber.e(ApiException(response.code()))
                    Failure(FailureType.FATAL)
                }
            }
        } catch (e: IOException) {
            // Network I/O errors are reported as retryable rather than fatal.
            Failure(FailureType.RETRY)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of becoming a Failure.
            throw e
        } catch (e: Throwable) {
            // Catches everything else, including the require failure for empty crops and mapping
            // errors, and logs it as a MappingException.
            Timber.e(MappingException(e))
            Failure(FailureType.FATAL)
        }
    }

    suspend fun fetchSurvey(
        entrypoint: SurveyEntrypoint,
        crops: List<Crop>,
        pathogenId: Int?,
        location: Location?,
    ): Response<SurveysResponseWrapper> {
        // Throws IllegalArgumentException when crops is empty, which getSurvey turns into a FATAL
        // failure.
        require(crops.isNotEmpty()) { "Can not fetch a survey without any crop key. Entry: $entrypoint" }
        val cropKeys = crops.map { it.key }
        // Without a location, both coordinates are sent as null.
        val latitude = location?.latitude
        val longitude = location?.longitude
        val response = if (isInternal) {
            apiService.getSurveyDev(
                surveyId = entrypoint.id,
                cropKeys = cropKeys,
                pathogen = pathogenId,
                latitude = latitude,
                longitude = longitude,
            )
        } else {
            apiService.getSurvey(
                surveyId = entrypoint.id,
                cropKeys = cropKeys,
                pathogen = pathogenId,
                latitude = latitude,
                longitude = longitude,
            )
        }

        // Only the status code survives on errors; the body is replaced with an empty one.
        return when (response.code()) {
            200 -> Response.success(SurveysResponseWrapper(response.body()))  // A survey was found
            204 -> Response.success(SurveysResponseWrapper(null))             // No suitable survey was found
            else -> Response.error(response.code(), "".toResponseBody())    // Error
        }
    }

    /**
     * Lets a 204 be represented as a successful response whose payload is null.
     */
    data class SurveysResponseWrapper(val data: SurveysResponse?)
}
