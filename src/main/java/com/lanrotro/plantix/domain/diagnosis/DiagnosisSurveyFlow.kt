/*
 * Presents a supplied SurveyQuestionFlow as a DiagnosisSurvey by forwarding the SurveyQuestionFlow
 * members to that instance through Kotlin class delegation.
 */
package com.lanrotro.plantix.domain.diagnosis

import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow

class DiagnosisSurveyFlow(
    private val survey: SurveyQuestionFlow,
) : DiagnosisSurvey, SurveyQuestionFlow by survey
