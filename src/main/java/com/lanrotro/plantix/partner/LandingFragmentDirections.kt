/*
 * Builds argument-less navigation directions for the two actions leaving the landing screen; the
 * private constructor leaves the companion functions as the only entry point.
 */
package com.lanrotro.plantix.partner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LandingFragmentDirections private constructor() {
  companion object {
    fun actionToQuestionnaire(): NavDirections =
        ActionOnlyNavDirections(R.id.action_toQuestionnaire)

    fun actionToNotInterestedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_toNotInterestedFragment)
  }
}
