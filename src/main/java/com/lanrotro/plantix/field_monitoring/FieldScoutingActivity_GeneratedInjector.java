/*
 * Declares the call through which the component injects a FieldScoutingActivity.
 */
package com.lanrotro.plantix.field_monitoring;

public interface FieldScoutingActivity_GeneratedInjector {
  void injectFieldScoutingActivity(FieldScoutingActivity fieldScoutingActivity);
}
