/*
 * Its single method, provide(), returns the constant true.
 */
package com.lanrotro.plantix.ondc;

public final class OndcHomeViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
