/*
 * Exposes one public static string holding the fully qualified PestScoutingBollwormViewModel class
 * name, so the class can be looked up by name.
 */
package com.lanrotro.plantix.field_monitoring;

public final class PestScoutingBollwormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.field_monitoring.PestScoutingBollwormViewModel";
}
