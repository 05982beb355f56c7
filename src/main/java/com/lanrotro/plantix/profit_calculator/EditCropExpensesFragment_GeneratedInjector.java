/*
 * One-method interface through which a component injects the dependencies of an
 * EditCropExpensesFragment.
 */
package com.lanrotro.plantix.profit_calculator;

public interface EditCropExpensesFragment_GeneratedInjector {
  void injectEditCropExpensesFragment(EditCropExpensesFragment editCropExpensesFragment);
}
