/*
 * Assigns a BuildInformation straight to an OndcAddressInputActivity field, so that field must
 * stay visible within this package.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.core.BuildInformation;

public final class OndcAddressInputActivity_MembersInjector {
  public static void injectBuildInformation(OndcAddressInputActivity instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }
}
