/*
 * Exposes one static provide() method that always returns true.
 */
package com.lanrotro.plantix.plant_protection_product;

public final class PlantProtectionProductViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
