/*
 * Exposes a static provide method that takes no input and returns true.
 */
package com.lanrotro.plantix.ondc;

public final class OndcProductDetailsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
