/*
 * Exposes a no-argument provide method that always returns true.
 */
package com.lanrotro.plantix.field_monitoring;

public final class PestScoutingBollwormViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
