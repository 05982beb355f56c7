/*
 * Sends a survey answer tied to a diagnosis image on the dispatcher. It first maps the local image
 * id to the id the server assigned. Only when that exists does it forward the survey id, server
 * id, question key and answer keys to the survey repository.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.survey.SurveyRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SendDiagnosisSurveyUseCase @JvmOverloads constructor(
    private val surveyRepository: SurveyRepository,
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(
        surveyId: String,
        imageId: String,
        questionKey: String,
        answerKeys: List<String>
    ): Unit = withContext(dispatcher) {
        val serverAssignedImageId = diagnosisImageRepository.getImageServerId(imageId)
        // Without a server id the call only logs a warning and returns normally, so the caller
        // cannot tell the answer was not sent.
        if (serverAssignedImageId == null) {
            Timber.w("No image server id set.")
            return@withContext
        }
        surveyRepository.sendDiagnosisSurvey(surveyId, serverAssignedImageId, questionKey, answerKeys)
    }
}
