/*
 * Survey type for diagnosis that adds nothing to SurveyQuestionFlow.
 */
package com.lanrotro.plantix.domain.diagnosis

import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow

interface DiagnosisSurvey : SurveyQuestionFlow
