/*
 * List row carrying a survey URL, title and message, with row type 3.
 */
package com.lanrotro.plantix.sade.model

data class RetailerSurveyItem(
    val surveyUrl: String,
    val title: String,
    val message: String,
) : RetailerItem {
    override val type: Int get() = 3
}
