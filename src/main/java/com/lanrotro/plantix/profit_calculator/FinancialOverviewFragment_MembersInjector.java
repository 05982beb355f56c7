/*
 * Injects a FinancialOverviewFragment's navigation dependency by assigning it directly to the
 * fragment's field. There is no null check, so a null argument replaces whatever value was there.
 */
package com.lanrotro.plantix.profit_calculator;

import com.lanrotro.plantix.navigation.ProfitCalculatorNavigation;

public final class FinancialOverviewFragment_MembersInjector {
  public static void injectNavigation(FinancialOverviewFragment instance,
      ProfitCalculatorNavigation navigation) {
    instance.navigation = navigation;
  }
}
