/*
 * Holds a feedback survey teaser's title and text together with the URL of the survey.
 */
package com.lanrotro.plantix.domain.dukaan

data class DukaanFeedbackSurvey(
    val teaserTitle: String,
    val teaserText: String,
    val surveyUrl: String,
)
