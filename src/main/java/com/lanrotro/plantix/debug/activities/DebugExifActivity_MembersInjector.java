/*
 * Supplies a DebugExifActivity with its direction service and location storage. Each static method
 * copies one argument into the activity field of the same name.
 */
package com.lanrotro.plantix.debug.activities;

import com.lanrotro.plantix.location.DirectionService;
import com.lanrotro.plantix.location.LocationStorage;

public final class DebugExifActivity_MembersInjector {
  public static void injectDirectionService(DebugExifActivity instance,
      DirectionService directionService) {
    instance.directionService = directionService;
  }

  public static void injectLocationStorage(DebugExifActivity instance,
      LocationStorage locationStorage) {
    instance.locationStorage = locationStorage;
  }
}
