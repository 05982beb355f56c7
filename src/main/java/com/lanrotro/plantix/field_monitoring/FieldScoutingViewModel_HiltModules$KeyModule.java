/*
 * Exposes a no-argument provide method whose result is always true.
 */
package com.lanrotro.plantix.field_monitoring;

public final class FieldScoutingViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
