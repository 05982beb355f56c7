/*
 * Opens the two screens the fertilizer calculator leads to. The combination fragment opens inside
 * the same navigation graph by destination id with a bundle. A Dukaan product's details open in
 * DukaanActivity, started from the given activity.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.lanrotro.plantix.R
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCombinationArguments
import com.lanrotro.plantix.navigation.FertilizerCalculatorNavigation
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments

class FertilizerCalculatorNavigationImpl : FertilizerCalculatorNavigation {

    /**
     * The combination screen's view model reads its arguments from "combination_arguments".
     */
    override fun navigateToCombination(navController: NavController, crop: Crop, schemeId: Int, showProducts: Boolean) {
        // Navigating by destination id rather than by a generated action means nothing checks the
        // bundle's key or value type at compile time.
        navController.navigate(
            R.id.fertilizerCombinationFragment,
            bundleOf("combination_arguments" to FertilizerCombinationArguments(crop, schemeId, showProducts))
        )
    }

    override fun navigateToDukaanProduct(activity: Activity, productId: String) {
        // The source is the literal "fertilizer_calculator" and not a shared constant.
        activity.startActivity(
            DukaanActivity.getStartIntent(activity, DukaanProductDetailsArguments(productId, "fertilizer_calculator"))
        )
    }
}
