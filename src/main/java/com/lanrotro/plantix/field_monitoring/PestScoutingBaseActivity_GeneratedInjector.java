/*
 * Declares the call through which the component injects a PestScoutingBaseActivity.
 */
package com.lanrotro.plantix.field_monitoring;

public interface PestScoutingBaseActivity_GeneratedInjector {
  void injectPestScoutingBaseActivity(PestScoutingBaseActivity pestScoutingBaseActivity);
}
