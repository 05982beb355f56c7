/*
 * Declares the one method through which a PestScoutingYellowStemBorerActivity instance receives
 * its injected members.
 */
package com.lanrotro.plantix.field_monitoring;

public interface PestScoutingYellowStemBorerActivity_GeneratedInjector {
  void injectPestScoutingYellowStemBorerActivity(PestScoutingYellowStemBorerActivity activity);
}
