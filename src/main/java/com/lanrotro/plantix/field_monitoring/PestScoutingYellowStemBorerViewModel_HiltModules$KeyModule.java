/*
 * provide always returns true and has no other effect; the class holds no state.
 */
package com.lanrotro.plantix.field_monitoring;

public final class PestScoutingYellowStemBorerViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
