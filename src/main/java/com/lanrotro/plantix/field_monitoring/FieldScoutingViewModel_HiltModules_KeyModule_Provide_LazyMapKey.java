/*
 * Holds the same FieldScoutingViewModel class name as the binds key, also as a mutable static.
 */
package com.lanrotro.plantix.field_monitoring;

public final class FieldScoutingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.field_monitoring.FieldScoutingViewModel";
}
