/*
 * Holds the ViewModel's fully qualified class name as a static key-name string.
 */
package com.lanrotro.plantix.plant_protection_product;

public final class PlantProtectionProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.plant_protection_product.PlantProtectionProductViewModel";
}
