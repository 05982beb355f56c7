/*
 * Display form of an answer; ids must be unique per question.
 */
package com.lanrotro.plantix.survey_ui.model

data class SurveyAnswerUiItem(
    val id: String,
    val text: CharSequence,
    val isExclusiveAnswer: Boolean = false,
    val icon: SurveyAnswerIcon? = null,
)
