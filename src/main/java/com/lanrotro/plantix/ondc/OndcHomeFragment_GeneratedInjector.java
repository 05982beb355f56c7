/*
 * Declares the single injection method for an OndcHomeFragment.
 */
package com.lanrotro.plantix.ondc;

public interface OndcHomeFragment_GeneratedInjector {
  void injectOndcHomeFragment(OndcHomeFragment ondcHomeFragment);
}
