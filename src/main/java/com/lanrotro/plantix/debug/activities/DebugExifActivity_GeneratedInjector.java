/*
 * Declares the injection hook for a DebugExifActivity.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugExifActivity_GeneratedInjector {
  void injectDebugExifActivity(DebugExifActivity debugExifActivity);
}
