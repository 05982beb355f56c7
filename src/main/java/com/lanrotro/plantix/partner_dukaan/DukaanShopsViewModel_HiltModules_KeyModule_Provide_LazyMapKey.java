/*
 * Exposes one static, non-final string that holds a fully qualified class name, for lookups keyed
 * by that name.
 */
package com.lanrotro.plantix.partner_dukaan;

public final class DukaanShopsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.partner_dukaan.DukaanShopsViewModel";
}
