/*
 * Declares the single method that injects a DebugFertilizerProductsActivity's members.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugFertilizerProductsActivity_GeneratedInjector {
  void injectDebugFertilizerProductsActivity(
      DebugFertilizerProductsActivity debugFertilizerProductsActivity);
}
