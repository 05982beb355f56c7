/*
 * Stores FieldScoutingViewModel's fully qualified class name in a public, non-final static string.
 */
package com.lanrotro.plantix.field_monitoring;

public final class FieldScoutingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.field_monitoring.FieldScoutingViewModel";
}
