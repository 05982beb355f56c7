/*
 * Fetches the feedback survey once, when the view model is built, and keeps it for the dialog; a
 * null result throws IllegalStateException, so construction fails without a survey.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.domain.dukaan.DukaanFeedbackSurvey
import com.lanrotro.plantix.domain.dukaan.usecase.GetDukaanFeedbackSurveyUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class DukaanFeedbackViewModel @Inject constructor(
    getDukaanFeedbackSurvey: GetDukaanFeedbackSurveyUseCase
) : ViewModel() {

    internal val feedbackSurvey: DukaanFeedbackSurvey = getDukaanFeedbackSurvey()
        ?: error("No survey set.")
}
