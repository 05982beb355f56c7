/*
 * Stores the OndcOrderHistoryViewModel fully qualified name as a public static string key.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcOrderHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcOrderHistoryViewModel";
}
