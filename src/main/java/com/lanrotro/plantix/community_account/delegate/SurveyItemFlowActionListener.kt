/*
 * Declares the callbacks a survey flow row sends to its host: selecting, going back, skipping,
 * submitting and closing. Each call carries the flow and the row's view holder, so the host can
 * update that row.
 */
package com.lanrotro.plantix.community_account.delegate

import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow

internal interface SurveyItemFlowActionListener {
    /**
     * This is reported when a selection changes in the UI. It is separate from onSubmitAnswers,
     * which fires on submission.
     */
    fun onSelectAnswerInUi(
        question: SurveyQuestion,
        answer: List<SurveyAnswer>,
        flow: SurveyQuestionFlow,
        holder: SurveyFlowItemDelegate.ViewHolder
    )

    fun onBackQuestion(question: SurveyQuestion, flow: SurveyQuestionFlow, holder: SurveyFlowItemDelegate.ViewHolder)

    fun onSkipQuestion(question: SurveyQuestion, flow: SurveyQuestionFlow, holder: SurveyFlowItemDelegate.ViewHolder)

    fun onSubmitAnswers(
        question: SurveyQuestion,
        answers: List<SurveyAnswer>,
        flow: SurveyQuestionFlow,
        holder: SurveyFlowItemDelegate.ViewHolder
    )

    fun onSurveyClose(flow: SurveyQuestionFlow, holder: SurveyFlowItemDelegate.ViewHolder)
}
