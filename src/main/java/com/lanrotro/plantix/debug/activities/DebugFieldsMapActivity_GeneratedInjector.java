/*
 * Declares the injection hook for a DebugFieldsMapActivity.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugFieldsMapActivity_GeneratedInjector {
  void injectDebugFieldsMapActivity(DebugFieldsMapActivity debugFieldsMapActivity);
}
