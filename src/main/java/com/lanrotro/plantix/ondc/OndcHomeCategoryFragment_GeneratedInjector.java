/*
 * Declares the method that injects fields into OndcHomeCategoryFragment.
 */
package com.lanrotro.plantix.ondc;

public interface OndcHomeCategoryFragment_GeneratedInjector {
  void injectOndcHomeCategoryFragment(OndcHomeCategoryFragment ondcHomeCategoryFragment);
}
