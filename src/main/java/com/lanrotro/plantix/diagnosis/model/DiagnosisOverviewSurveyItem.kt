/*
 * Holds one survey question in the overview with the answers chosen so far, its survey flow and
 * whether it is finished, which defaults to false. Any two survey items count as the same item.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurvey
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion

data class DiagnosisOverviewSurveyItem(
    val stepNumber: Int,
    val question: SurveyQuestion,
    val selectedAnswers: List<SurveyAnswer>,
    val surveyFlow: DiagnosisSurvey,
    val isFinished: Boolean = false
) :
    DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem) = otherItem is DiagnosisOverviewSurveyItem
    /**
     * surveyFlow is left out of this comparison, so two items that differ only in it still have
     * the same content.
     */
    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewSurveyItem
                && otherItem.stepNumber == this.stepNumber
                && otherItem.question == this.question
                && otherItem.selectedAnswers == this.selectedAnswers
                && otherItem.isFinished == this.isFinished
    }
}
