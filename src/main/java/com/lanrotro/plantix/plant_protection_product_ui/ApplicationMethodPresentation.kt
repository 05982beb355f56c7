/*
 * Maps each pesticide application method to the name string and icon drawable used to show it.
 * Each call builds a new presenter. Because it is a data class, results for the same method
 * compare equal. The when is used as an expression, so it must cover every ApplicationMethod
 * constant, and any new constant needs a branch here.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.res.R

object ApplicationMethodPresentation {

    /**
     * Declared as an operator, so callers can write ApplicationMethodPresentation[method].
     */
    operator fun get(pesticideApplicationMethod: ApplicationMethod): ApplicationMethodPresenter {
        return when (pesticideApplicationMethod) {
            ApplicationMethod.FOLIAR_SPRAY -> {
                ApplicationMethodPresenter(
                    nameRes = R.string.application_method_spray,
                    iconRes = R.drawable.ic_spray_outlined
                )
            }

            ApplicationMethod.SOIL_DRENCH -> {
                ApplicationMethodPresenter(
                    nameRes = R.string.application_method_drench,
                    iconRes = R.drawable.ic_soil_drench
                )
            }

            ApplicationMethod.DUSTING -> {
                ApplicationMethodPresenter(
                    nameRes = R.string.application_method_dusting,
                    iconRes = R.drawable.ic_dusting
                )
            }

            ApplicationMethod.SEED_TREATMENT -> {
                ApplicationMethodPresenter(
                    nameRes = R.string.application_method_treatment,
                    iconRes = R.drawable.ic_seed_outlined
                )
            }

            // SOIL_APPLICATION reuses the FOLIAR_SPRAY icon, so the two differ only in their name
            // resource.
            ApplicationMethod.SOIL_APPLICATION -> {
                ApplicationMethodPresenter(
                    nameRes = R.string.application_method_soil,
                    iconRes = R.drawable.ic_spray_outlined
                )
            }
        }
    }

}
