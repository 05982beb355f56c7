package com.lanrotro.plantix.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.lanrotro.plantix.domain.crop.Crop

interface FertilizerCalculatorNavigation {
    /** Opens the details of a calculated scheme inside the calculator's graph. */
    fun navigateToCombination(navController: NavController, crop: Crop, schemeId: Int, showProducts: Boolean)

    /** Opens a shop product found for a fertilizer of the combination. */
    fun navigateToDukaanProduct(activity: Activity, productId: String)
}
