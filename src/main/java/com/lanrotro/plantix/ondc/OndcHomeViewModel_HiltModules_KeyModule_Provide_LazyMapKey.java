/*
 * Holds the OndcHomeViewModel class name as the key module's string.
 */
package com.lanrotro.plantix.ondc;

public final class OndcHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcHomeViewModel";
}
