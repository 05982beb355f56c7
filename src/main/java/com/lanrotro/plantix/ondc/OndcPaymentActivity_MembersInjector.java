/*
 * Sets the navigation and UXCam tracking fields of an OndcPaymentActivity through two independent
 * static methods. Each one assigns one field, so the call order has no effect, and null arguments
 * are stored as is.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;
import com.lanrotro.plantix.uxcam.UXCamTracking;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcPaymentActivity_MembersInjector {
  // Replaces the activity's navigation field with the given value.
  public static void injectNavigation(OndcPaymentActivity instance, OndcNavigation navigation) {
    instance.navigation = navigation;
  }

  // Writes the tracking helper into the field named uxCam, which differs from the uxCamTracking
  // field name used on OndcIssuesActivity.
  public static void injectUxCam(OndcPaymentActivity instance, UXCamTracking uxCam) {
    instance.uxCam = uxCam;
  }
}
