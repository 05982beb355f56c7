/*
 * Flattens a survey's answers per question into one request, together with optional metadata.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.groundhog.SurveyAnsweredRequest

/**
 * Entries follow map order, then answer order, so {q1: [a, b], q2: [c]} gives (q1, a), (q1, b),
 * (q2, c). A question with no answer keys sends nothing.
 */
internal object SurveyAnsweredRequestMapper {

    /**
     * One answer entry per selected answer key of each question.
     */
    fun map(
        surveyId: String,
        answers: Map<String, List<String>>,
        metadata: SurveyAnsweredRequest.Metadata?
    ): SurveyAnsweredRequest = SurveyAnsweredRequest(
        surveyAndAnswers = SurveyAnsweredRequest.SurveyAndAnswers(
            surveyId = surveyId,
            answers = answers.flatMap { (questionId, answerIds) ->
                answerIds.map { SurveyAnsweredRequest.SurveyAndAnswers.Answer(questionId, it) }
            }
        ),
        metadata = metadata
    )
}
