/*
 * Holds the fully qualified CarnotProvidersViewModel class name as a plain string key.
 */
package com.lanrotro.plantix.carnot;

public final class CarnotProvidersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.carnot.CarnotProvidersViewModel";
}
