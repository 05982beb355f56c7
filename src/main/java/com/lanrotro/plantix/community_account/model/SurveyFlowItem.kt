/*
 * Account-list entry holding a survey question, the answers chosen for it, the surrounding flow
 * and a finished flag. Any other SurveyFlowItem counts as the same entry. Content equality
 * compares the question, the answers and the flag, but not surveyFlow.
 */
package com.lanrotro.plantix.community_account.model

import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow

data class SurveyFlowItem(
    val question: SurveyQuestion,
    val selectedAnswers: List<SurveyAnswer>,
    val surveyFlow: SurveyQuestionFlow,
    val isFinished: Boolean = false,
) : AccountItem {
    override fun isSameItem(otherItem: AccountItem): Boolean {
        return otherItem is SurveyFlowItem
    }

    override fun isSameContent(otherItem: AccountItem): Boolean {
        if (otherItem is SurveyFlowItem) {
            val samePart1 = otherItem.question == question
            val samePart2 = otherItem.selectedAnswers == selectedAnswers
            val samePart3 = otherItem.isFinished == isFinished
            return samePart1 && samePart2 && samePart3
        }
        return false
    }

    /**
     * Returns an empty payload set whatever differs between the two items.
     */
    override fun generatePayloadFor(item: AccountItem): Collection<Int> {
        return emptySet()
    }
}
