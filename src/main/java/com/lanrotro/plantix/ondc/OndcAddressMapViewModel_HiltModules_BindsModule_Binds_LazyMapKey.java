/*
 * Holds OndcAddressMapViewModel's fully qualified class name as a string key.
 */
package com.lanrotro.plantix.ondc;

public final class OndcAddressMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcAddressMapViewModel";
}
