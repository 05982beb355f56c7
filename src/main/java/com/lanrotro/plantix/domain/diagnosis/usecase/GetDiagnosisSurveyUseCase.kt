/*
 * Chooses the survey to show after a pathogen diagnosis, returning null when none applies. It
 * resolves the image's server id, maps the detection type to a survey entrypoint and asks the
 * survey repository for a remote survey. If that yields nothing, users in India get a
 * product-awareness survey when the eligibility check allows it.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import android.location.Location
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurvey
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurveyFlow
import com.lanrotro.plantix.domain.diagnosis.ProductAwarenessSurveyFlow
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.survey.SurveyEntrypoint
import com.lanrotro.plantix.domain.survey.SurveyRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetDiagnosisSurveyUseCase(
    private val surveyRepository: SurveyRepository,
    private val diagnosisRepository: DiagnosisImageRepository,
    private val canShowProductSurvey: CanShowProductSurveyUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(
        detected: DiagnosisImagePathogenDetected,
        location: Location?
    ): DiagnosisSurvey? = withContext(dispatcher) {
        val imageServerId = diagnosisRepository.getImageServerId(detected.imageId)
        // Without a server id no survey is requested: a null or whitespace-only id returns null
        // before settings or the survey repository are touched.
        if (imageServerId.isNullOrBlank()) {
            return@withContext null
        }

        val userCountryCode = userSettingsRepository.country
        // The when has no else branch, so it must cover every detection type. Healthy results get
        // their own entrypoint, while pathogen and virus-vector results share the general one.
        val entrypoint = when (detected) {
            is DiagnosisImagePathogenDetected.HealthyDetected -> SurveyEntrypoint.DIAGNOSIS_HEALTHY
            is DiagnosisImagePathogenDetected.PathogenDetected,
            is DiagnosisImagePathogenDetected.VirusVectorDetected -> SurveyEntrypoint.DIAGNOSIS
        }

        // The fallback runs whenever the remote lookup yields null, whether it failed or succeeded
        // without data. Because && short-circuits, canShowProductSurvey is only called after the
        // India check passes.
        return@withContext getRemoteSurvey(detected.crop, detected.pathogenId, entrypoint, location)
            ?: return@withContext run {
                // No remote survey available, fallback survey.
                if (LanguageHelper.isCountryIndia(userCountryCode) && canShowProductSurvey()) {
                    ProductAwarenessSurveyFlow()
                } else {
                    null
                }
            }
    }

    private suspend fun getRemoteSurvey(
        crop: Crop,
        pathogenId: Int,
        entrypoint: SurveyEntrypoint,
        location: Location?
    ): DiagnosisSurveyFlow? = withContext(dispatcher) {
        // The single crop is wrapped in a one-element list for the repository call.
        when (val surveyFlowResource = surveyRepository.getSurvey(entrypoint, listOf(crop), pathogenId, location)) {
            is Success -> {
                // A Success carrying null data counts as no survey, not an error, and leads to the
                // fallback.
                surveyFlowResource.data?.let { surveyQuestionFlow ->
                    DiagnosisSurveyFlow(surveyQuestionFlow)
                }
            }

            is Failure -> {
                // Failures are logged and turned into null, so the caller falls back instead of
                // receiving an exception.
                Timber.w("Failed to get diagnosis survey.")
                null
            }

            is Loading -> error("Loading not expected here.")
        }
    }

}
