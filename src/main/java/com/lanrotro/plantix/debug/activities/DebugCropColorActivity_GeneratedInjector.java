/*
 * Declares the injection entry for a DebugCropColorActivity's fields.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugCropColorActivity_GeneratedInjector {
  void injectDebugCropColorActivity(DebugCropColorActivity debugCropColorActivity);
}
