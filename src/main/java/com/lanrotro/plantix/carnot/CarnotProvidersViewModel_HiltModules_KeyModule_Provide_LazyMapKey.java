/*
 * Same class name string as the binds key, kept as a separate field.
 */
package com.lanrotro.plantix.carnot;

public final class CarnotProvidersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.carnot.CarnotProvidersViewModel";
}
