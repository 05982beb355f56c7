/*
 * Moves through the profit calculator's graph with generated actions. The financial overview opens
 * a crop's expenses, and the crop expenses screen opens the editor for one expense or one sale.
 * Each destination gets its own arguments object.
 */
package com.lanrotro.plantix.di.navigation

import androidx.navigation.NavController
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.navigation.ProfitCalculatorNavigation
import com.lanrotro.plantix.profit_calculator.CropExpensesArguments
import com.lanrotro.plantix.profit_calculator.CropExpensesFragmentDirections
import com.lanrotro.plantix.profit_calculator.EditCropExpensesArguments
import com.lanrotro.plantix.profit_calculator.EditCropSaleArguments
import com.lanrotro.plantix.profit_calculator.FinancialOverviewFragmentDirections

class ProfitCalculatorNavigationImpl : ProfitCalculatorNavigation {

    override fun navigateToCropExpenses(navController: NavController, crop: Crop) {
        navController.navigate(FinancialOverviewFragmentDirections.actionToCropExpensesFragment(CropExpensesArguments(crop)))
    }

    /**
     * position goes unchanged into the editor's arguments; nothing here checks it against any
     * list.
     */
    override fun navigateToEditCropExpenses(navController: NavController, position: Int) {
        navController.navigate(CropExpensesFragmentDirections.actionToEditCropExpensesFragment(EditCropExpensesArguments(position)))
    }

    /**
     * Same as the expense editor, but with the sale editor's action and arguments.
     */
    override fun navigateToEditCropSale(navController: NavController, position: Int) {
        navController.navigate(CropExpensesFragmentDirections.actionToEditCropSaleFragment(EditCropSaleArguments(position)))
    }
}
