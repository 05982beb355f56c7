/*
 * Display form of a question: its id and possibly styled text.
 */
package com.lanrotro.plantix.survey_ui.model

data class SurveyQuestionUiItem(val id: String, val text: CharSequence)
