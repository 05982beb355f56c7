package com.lanrotro.plantix.domain.home.usecase

import com.lanrotro.plantix.domain.home.HomeSurvey
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * The survey of remote config, unless its url is the one last shown on the home screen.
 */
class GetHomeSurveyUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
    private val appSettings: AppSettings
) {
    operator fun invoke(): HomeSurvey? {
        val surveyUrl = remoteConfigValue.getString("show_home_survey_card")
        return if (surveyUrl.isBlank() || surveyUrl == appSettings.getHomeSurveySnackBarUrl()) null else HomeSurvey(surveyUrl)
    }
}
