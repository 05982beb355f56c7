/*
 * Assigns the given OndcNavigation to the confirmation activity's navigation field, overwriting
 * any prior value and storing null unchanged.
 */
package com.lanrotro.plantix.ondc;

import com.lanrotro.plantix.navigation.OndcNavigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcPaymentConfirmationActivity_MembersInjector {
  public static void injectNavigation(OndcPaymentConfirmationActivity instance,
      OndcNavigation navigation) {
    instance.navigation = navigation;
  }
}
