/*
 * Builds the two outcomes of the license question as navigation directions, each an argument-free
 * action.
 */
package com.lanrotro.plantix.partner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class QuestionLicenseFragmentDirections private constructor() {
  companion object {
    public fun actionToMatch(): NavDirections = ActionOnlyNavDirections(R.id.action_toMatch)

    public fun actionToNoMatch(): NavDirections = ActionOnlyNavDirections(R.id.action_toNoMatch)
  }
}
