/*
 * Static helper that assigns the tracking instance to LegalActivity's injected uxCam field.
 */
package com.lanrotro.plantix.legal;

import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class LegalActivity_MembersInjector {
  public static void injectUxCam(LegalActivity instance, UXCamTracking uxCam) {
    instance.uxCam = uxCam;
  }
}
