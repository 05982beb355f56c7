package com.lanrotro.plantix.navigation

import androidx.navigation.NavController
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Inside the profit calculator's graph: a crop's expenses, and editing an expense or a sale.
 */
interface ProfitCalculatorNavigation {
    fun navigateToCropExpenses(navController: NavController, crop: Crop)
    fun navigateToEditCropExpenses(navController: NavController, position: Int)
    fun navigateToEditCropSale(navController: NavController, position: Int)
}
