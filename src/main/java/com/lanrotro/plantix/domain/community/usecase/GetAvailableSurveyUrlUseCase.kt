package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.community.CommunitySettings
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * The survey url of remote config, unless it is blank or the user has done that survey already.
 */
class GetAvailableSurveyUrlUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
    private val communitySettings: CommunitySettings
) {
    operator fun invoke(): String? {
        val surveyUrl = remoteConfigValue.getString("show_home_survey_card")
        return surveyUrl.takeIf { it.isNotBlank() && it != communitySettings.getLastDoneSurveyUrl() }
    }
}
