/*
 * Holds the same MarkFieldMapViewModel class name string as the matching BindsModule key class.
 */
package com.lanrotro.plantix.fields;

public final class MarkFieldMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.lanrotro.plantix.fields.MarkFieldMapViewModel";
}
