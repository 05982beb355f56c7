/*
 * Contains one static provide method that always returns true.
 */
package com.lanrotro.plantix.ondc;

public final class OndcProductSearchViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
