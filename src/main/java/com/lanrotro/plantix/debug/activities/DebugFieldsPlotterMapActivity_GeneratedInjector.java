/*
 * Declares the injection hook for a DebugFieldsPlotterMapActivity.
 */
package com.lanrotro.plantix.debug.activities;

public interface DebugFieldsPlotterMapActivity_GeneratedInjector {
  void injectDebugFieldsPlotterMapActivity(
      DebugFieldsPlotterMapActivity debugFieldsPlotterMapActivity);
}
