/*
 * Assigns the injected navigation object directly to CarnotProvidersFragment's navigation field,
 * unchecked.
 */
package com.lanrotro.plantix.carnot;

import com.lanrotro.plantix.navigation.CarnotNavigation;

public final class CarnotProvidersFragment_MembersInjector {
  public static void injectNavigation(CarnotProvidersFragment instance,
      CarnotNavigation navigation) {
    instance.navigation = navigation;
  }
}
