/*
 * Declares the single injection method that inject() reaches through the generated component.
 */
package com.lanrotro.plantix.plant_protection_product;

public interface PlantProtectionProductActivity_GeneratedInjector {
  void injectPlantProtectionProductActivity(PlantProtectionProductActivity plantProtectionProductActivity);
}
