/*
 * Holds the same fully qualified ViewModel class name string as a key name.
 */
package com.lanrotro.plantix.plant_protection_product;

public final class PlantProtectionProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.plant_protection_product.PlantProtectionProductViewModel";
}
