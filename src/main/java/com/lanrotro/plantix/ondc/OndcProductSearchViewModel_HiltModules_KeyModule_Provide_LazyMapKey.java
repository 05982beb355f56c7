/*
 * Keeps the OndcProductSearchViewModel class name in a public static string key that is not final.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcProductSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcProductSearchViewModel";
}
