package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.community.CommunitySettings
import javax.inject.Inject

/**
 * Stores the survey url as done, so its banner is not offered again.
 */
class SetSurveyDoneUseCase @Inject constructor(
    private val communitySettings: CommunitySettings
) {
    operator fun invoke(surveyUrl: String) {
        communitySettings.setLastDoneSurveyUrl(surveyUrl)
    }
}
