/*
 * Mutable flags recording whether each of two boarding screens has already been shown.
 */
package com.lanrotro.plantix.domain.profit_calculator

interface ProfitCalculatorSettings {
    var isFinancialOverviewBoardingShown: Boolean
    var isCropExpenseStaticBoardingShown: Boolean
}
