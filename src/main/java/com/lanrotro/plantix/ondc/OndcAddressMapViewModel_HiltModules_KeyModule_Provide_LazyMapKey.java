/*
 * Holds the same OndcAddressMapViewModel class name for the key module.
 */
package com.lanrotro.plantix.ondc;

public final class OndcAddressMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcAddressMapViewModel";
}
