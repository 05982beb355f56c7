/*
 * Exposes one public static string holding the fully qualified
 * PestScoutingYellowStemBorerViewModel class name, for lookup by name.
 */
package com.lanrotro.plantix.field_monitoring;

public final class PestScoutingYellowStemBorerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.field_monitoring.PestScoutingYellowStemBorerViewModel";
}
