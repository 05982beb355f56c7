/*
 * Holds the same PestScoutingYellowStemBorerViewModel qualified name as the BindsModule key class,
 * in one public static field.
 */
package com.lanrotro.plantix.field_monitoring;

public final class PestScoutingYellowStemBorerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.field_monitoring.PestScoutingYellowStemBorerViewModel";
}
