/*
 * Writes an OndcNavigation directly into an OndcAddressSelectionActivity's navigation field, which
 * must be package-visible.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

public final class OndcAddressSelectionActivity_MembersInjector {
  public static void injectNavigation(OndcAddressSelectionActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
