/*
 * Keeps OndcAddressLocationSearchViewModel's fully qualified class name as a static string key.
 */
package com.lanrotro.plantix.ondc;

public final class OndcAddressLocationSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcAddressLocationSearchViewModel";
}
