package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.community.CommunitySettings
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * True once for each new survey url in remote config that the user has not done yet; the url is
 * then stored as checked.
 */
class IsSurveyAvailableUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
    private val communitySettings: CommunitySettings
) {
    operator fun invoke(): Boolean {
        val surveyUrl = remoteConfigValue.getString("show_home_survey_card")
        if (surveyUrl.isBlank() || surveyUrl == communitySettings.getLastCheckedRemoteSurveyUrl()) return false
        communitySettings.setLastCheckedRemoteSurveyUrl(surveyUrl)
        return surveyUrl != communitySettings.getLastDoneSurveyUrl()
    }
}
