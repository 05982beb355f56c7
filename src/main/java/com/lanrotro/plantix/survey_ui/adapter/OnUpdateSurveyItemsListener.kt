/*
 * Carries one question to the UI, with its answers, selected ids already resolved to item ids, and
 * its position within the flow.
 */
package com.lanrotro.plantix.survey_ui.adapter

import com.lanrotro.plantix.survey_ui.model.SurveyAnswerUiItem
import com.lanrotro.plantix.survey_ui.model.SurveyQuestionUiItem

internal interface OnUpdateSurveyItemsListener {
    fun bindQuestion(
        question: SurveyQuestionUiItem,
        answers: List<SurveyAnswerUiItem>,
        selectedAnswersIds: List<String>,
        questionNumber: Int,
        questionMaxNumber: Int,
        isSingleChoice: Boolean,
        isSkippable: Boolean,
        isFirstQuestion: Boolean,
        isLastQuestion: Boolean,
    )
}
