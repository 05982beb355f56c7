/*
 * Gives the navigation action that leads from the occupation question to the main use question.
 */
package com.lanrotro.plantix.partner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class QuestionOccupationFragmentDirections private constructor() {
    companion object {
        fun actionToQuestionMainUse(): NavDirections =
            ActionOnlyNavDirections(R.id.action_toQuestionMainUse)
    }
}
