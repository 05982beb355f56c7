/*
 * Exposes one static provider that takes no input and always returns true.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class DukaanProductSearchViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
