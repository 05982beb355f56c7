/*
 * One-method interface through which a component injects the dependencies of a
 * CropExpensesFragment.
 */
package com.lanrotro.plantix.profit_calculator;

public interface CropExpensesFragment_GeneratedInjector {
  void injectCropExpensesFragment(CropExpensesFragment cropExpensesFragment);
}
