/*
 * Gives a DebugExtractDatabaseFileActivity its BuildInformation through a direct field assignment.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.core.BuildInformation;

public final class DebugExtractDatabaseFileActivity_MembersInjector {
  public static void injectBuildInformation(DebugExtractDatabaseFileActivity instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }
}
