/*
 * Keeps the same EditCropExpensesViewModel class name string, in a separate holder class.
 */
package com.lanrotro.plantix.profit_calculator;

public final class EditCropExpensesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.profit_calculator.EditCropExpensesViewModel";
}
