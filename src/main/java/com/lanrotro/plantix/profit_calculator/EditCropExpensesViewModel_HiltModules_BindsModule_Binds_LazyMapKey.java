/*
 * Keeps the fully qualified EditCropExpensesViewModel class name as a string in one public static
 * field.
 */
package com.lanrotro.plantix.profit_calculator;

public final class EditCropExpensesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.profit_calculator.EditCropExpensesViewModel";
}
