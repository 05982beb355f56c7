/*
 * Exposes a static provide method that always yields true.
 */
package com.lanrotro.plantix.ondc;

public final class OndcOrderHistoryViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
