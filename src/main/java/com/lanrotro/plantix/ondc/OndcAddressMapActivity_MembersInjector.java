/*
 * Two static setters assign a LocationService and a BuildInformation directly onto an
 * OndcAddressMapActivity; neither reads the other's field, so the order they run in does not
 * matter.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.core.BuildInformation;
import com.lanrotro.plantix.location.LocationService;

public final class OndcAddressMapActivity_MembersInjector {
  public static void injectLocationService(OndcAddressMapActivity instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectBuildInformation(OndcAddressMapActivity instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }
}
