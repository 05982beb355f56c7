/*
 * Has a single static provide method that returns true unconditionally.
 */
package com.lanrotro.plantix.ondc;

public final class OndcPaymentConfirmationViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
