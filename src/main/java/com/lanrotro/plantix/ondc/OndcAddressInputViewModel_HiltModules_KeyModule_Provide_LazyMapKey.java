/*
 * Stores the same OndcAddressInputViewModel class name, used as a lazy key.
 */
package com.lanrotro.plantix.ondc;

public final class OndcAddressInputViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcAddressInputViewModel";
}
