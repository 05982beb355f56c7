/*
 * Holds OndcHomeCategoryViewModel's class name as the key module's string.
 */
package com.lanrotro.plantix.ondc;

public final class OndcHomeCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.ondc.OndcHomeCategoryViewModel";
}
