/*
 * Maps each TenseState to the string resource naming that stage, using the shared res module's R.
 * The when has no else branch, so a new state fails compilation until it is mapped.
 */
package com.lanrotro.plantix.crop_advisory

import com.lanrotro.plantix.domain.crop_advisory.TenseState
import com.lanrotro.plantix.res.R

object TenseStatePresentation {

    @JvmStatic
    fun get(tenseState: TenseState) = when(tenseState) {
        TenseState.PAST -> {
            TenseStatePresenter(
                nameRes = R.string.cc_stage_past
            )
        }
        TenseState.ONGOING ->  {
            TenseStatePresenter(
                nameRes = R.string.cc_stage_ongoing
            )
        }
        TenseState.UPCOMING -> TenseStatePresenter(
            nameRes = R.string.cc_stage_upcoming
        )
    }
}
