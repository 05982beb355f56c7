package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.survey.SurveyRepository
import javax.inject.Inject

/**
 * Sends the answers given to one question of the account page survey.
 */
class SendAccountPageSurveyUseCase @Inject constructor(
    private val surveyRepository: SurveyRepository
) {
    operator fun invoke(surveyId: String, questionId: String, answers: List<String>) {
        surveyRepository.sendAccountSurveyAnswer(surveyId, questionId, answers)
    }
}
