/*
 * Offers one static provide method whose result is always true.
 */
package com.lanrotro.plantix.ondc;

public final class OndcOrderDetailsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
