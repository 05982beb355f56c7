/*
 * Supplies the one argument-free navigation action leading from the main-use question to the
 * license question.
 */
package com.lanrotro.plantix.partner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class QuestionMainUseFragmentDirections private constructor() {
  companion object {
    public fun actionToQuestionLicense(): NavDirections =
        ActionOnlyNavDirections(R.id.action_toQuestionLicense)
  }
}
