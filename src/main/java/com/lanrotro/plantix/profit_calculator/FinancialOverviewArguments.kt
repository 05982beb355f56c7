/*
 * Singleton navigation target for the financial overview fragment, carrying no values.
 */
package com.lanrotro.plantix.profit_calculator

import kotlinx.parcelize.Parcelize

@Parcelize
data object FinancialOverviewArguments : ProfitCalculatorArguments(R.id.financialOverviewFragment)
