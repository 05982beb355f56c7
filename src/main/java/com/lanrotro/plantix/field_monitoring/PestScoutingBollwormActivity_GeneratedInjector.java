/*
 * Declares the call through which the component injects a PestScoutingBollwormActivity.
 */
package com.lanrotro.plantix.field_monitoring;

public interface PestScoutingBollwormActivity_GeneratedInjector {
  void injectPestScoutingBollwormActivity(PestScoutingBollwormActivity pestScoutingBollwormActivity);
}
