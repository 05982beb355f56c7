/*
 * Maps each expense type to the label string and icon drawable shown for it, building a fresh
 * ExpenseTypePresenter on every call. Names come from the shared resource module's R. Icons come
 * from this module's R, imported as ProfitCalculatorR because both classes are named R.
 */
package com.lanrotro.plantix.profit_calculator.ui

import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.profit_calculator.R as ProfitCalculatorR

object ExpenseTypePresentation {

    fun get(expenseType: ExpenseType): ExpenseTypePresenter {
        // With no else branch, this when must cover every ExpenseType value, so a new type fails
        // to compile until it gets a branch here.
        return when (expenseType) {
            ExpenseType.SEEDS -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_seeds,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expenses_type_seeds
            )

            ExpenseType.LAND_RENT -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_land_rent,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expenses_type_land_rent
            )

            // Drawable prefixes differ: irrigation, electricity and harvest use
            // ic_crop_expense_type_, the others ic_crop_expenses_type_, so copy names exactly.
            ExpenseType.IRRIGATION -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_irrigation,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expense_type_irrigation
            )

            // FERTILIZER maps to resources spelled fertiliser.
            ExpenseType.FERTILIZER -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_fertiliser,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expenses_type_fertiliser
            )

            // PESTICIDE uses the plural pesticides string but the singular pesticide icon.
            ExpenseType.PESTICIDE -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_pesticides,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expenses_type_pesticide
            )

            ExpenseType.LABOUR -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_labour,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expenses_type_labour
            )

            ExpenseType.ELECTRICITY -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_electricity,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expense_type_electricity
            )

            ExpenseType.MACHINERY -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_machinery,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expenses_type_machinery
            )

            ExpenseType.HARVEST -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_harvest,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expense_type_harvest
            )

            ExpenseType.OTHER -> ExpenseTypePresenter(
                nameRes = R.string.profit_calculator_expenses_type_other,
                iconRes = ProfitCalculatorR.drawable.ic_crop_expenses_type_other
            )
        }
    }

}
