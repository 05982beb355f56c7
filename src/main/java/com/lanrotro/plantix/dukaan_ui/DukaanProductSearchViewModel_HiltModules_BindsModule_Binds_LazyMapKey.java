/*
 * Holds the fully qualified view model class name as a public static string key that is not final,
 * so any code can reassign it.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class DukaanProductSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.dukaan_ui.DukaanProductSearchViewModel";
}
