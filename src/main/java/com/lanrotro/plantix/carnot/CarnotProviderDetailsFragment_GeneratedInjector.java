/*
 * Injection entry point for CarnotProviderDetailsFragment, implemented by a generated component.
 */
package com.lanrotro.plantix.carnot;

public interface CarnotProviderDetailsFragment_GeneratedInjector {
  void injectCarnotProviderDetailsFragment(CarnotProviderDetailsFragment carnotProviderDetailsFragment);
}
