/*
 * Declares the hook through which the dependency-injection code fills a
 * PlantProtectionProductInfoDialog.
 */
package com.lanrotro.plantix.plant_protection_product.dialog;

public interface PlantProtectionProductInfoDialog_GeneratedInjector {
  void injectPlantProtectionProductInfoDialog(
      PlantProtectionProductInfoDialog plantProtectionProductInfoDialog);
}
