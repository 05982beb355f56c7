/*
 * One-method interface through which a component injects the dependencies of an
 * EditCropSaleFragment.
 */
package com.lanrotro.plantix.profit_calculator;

public interface EditCropSaleFragment_GeneratedInjector {
  void injectEditCropSaleFragment(EditCropSaleFragment editCropSaleFragment);
}
