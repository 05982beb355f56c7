/*
 * Keeps the OndcOrderDetailsViewModel fully qualified name in a public static string that is not
 * final.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcOrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcOrderDetailsViewModel";
}
