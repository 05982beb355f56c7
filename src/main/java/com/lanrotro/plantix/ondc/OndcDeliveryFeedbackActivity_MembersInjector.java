/*
 * Assigns an OndcNavigation to an OndcDeliveryFeedbackActivity's navigation field directly; the
 * field must be package-visible.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

public final class OndcDeliveryFeedbackActivity_MembersInjector {
  public static void injectNavigation(OndcDeliveryFeedbackActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
