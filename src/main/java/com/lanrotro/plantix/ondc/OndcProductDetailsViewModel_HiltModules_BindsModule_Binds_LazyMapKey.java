/*
 * Holds the OndcProductDetailsViewModel fully qualified name in a public static string key.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcProductDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcProductDetailsViewModel";
}
