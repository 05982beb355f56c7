/*
 * Builds the shop feedback survey teaser from three remote config strings, and the url decides
 * whether a survey exists at all.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanFeedbackSurvey
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * The shop's feedback survey of remote config; null while no survey url is set.
 */
class GetDukaanFeedbackSurveyUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue
) {
    operator fun invoke(): DukaanFeedbackSurvey? {
        val surveyUrl = remoteConfigValue.getString("dukaan_feedback_survey_url")
        // A url that is empty or only whitespace hides the survey, even when a title and text are
        // set.
        if (surveyUrl.isBlank()) return null
        // Title and text are used as read, so they may be blank while the url is set.
        return DukaanFeedbackSurvey(
            teaserTitle = remoteConfigValue.getString("dukaan_feedback_survey_title"),
            teaserText = remoteConfigValue.getString("dukaan_feedback_survey_text"),
            surveyUrl = surveyUrl,
        )
    }
}
