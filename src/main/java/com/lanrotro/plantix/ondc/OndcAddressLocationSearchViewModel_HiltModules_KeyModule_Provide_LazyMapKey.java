/*
 * Another static string key naming OndcAddressLocationSearchViewModel by its full class name.
 */
package com.lanrotro.plantix.ondc;

public final class OndcAddressLocationSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcAddressLocationSearchViewModel";
}
