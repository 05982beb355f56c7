package com.lanrotro.plantix.domain.community.usecase

import android.location.Location
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.survey.SurveyEntrypoint
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow
import com.lanrotro.plantix.domain.survey.SurveyRepository
import javax.inject.Inject

/**
 * The account page survey for the user's focus crops at [location]; null without focus crops, when
 * there is none or when it could not be loaded.
 */
class GetAccountPageSurveyUseCase @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val focusCropRepository: FocusCropRepository
) {
    suspend operator fun invoke(location: Location?): SurveyQuestionFlow? {
        val crops = focusCropRepository.getFocusCrops().map { it.crop }
        if (crops.isEmpty()) return null
        val survey = surveyRepository.getSurvey(SurveyEntrypoint.ACCOUNT, crops, location = location)
        return (survey as? Success)?.data
    }
}
