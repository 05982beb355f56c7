/*
 * Stores the OndcProductSearchViewModel fully qualified name as a public static, reassignable
 * string.
 */
package com.lanrotro.plantix.ondc;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OndcProductSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcProductSearchViewModel";
}
