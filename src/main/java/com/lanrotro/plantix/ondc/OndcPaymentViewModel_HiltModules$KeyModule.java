/*
 * Offers one static provide method that always returns true.
 */
package com.lanrotro.plantix.ondc;

public final class OndcPaymentViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
