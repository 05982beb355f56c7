/*
 * Holds the same qualified class name string as the binds key, also as a public static field that
 * is not final.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class DukaanProductSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.dukaan_ui.DukaanProductSearchViewModel";
}
