/*
 * Injection entry point for CarnotProvidersFragment, implemented by a generated component.
 */
package com.lanrotro.plantix.carnot;

public interface CarnotProvidersFragment_GeneratedInjector {
  void injectCarnotProvidersFragment(CarnotProvidersFragment carnotProvidersFragment);
}
