/*
 * Keeps the fully qualified FinancialOverviewViewModel class name as a string in one public static
 * field.
 */
package com.lanrotro.plantix.profit_calculator;

public final class FinancialOverviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.profit_calculator.FinancialOverviewViewModel";
}
