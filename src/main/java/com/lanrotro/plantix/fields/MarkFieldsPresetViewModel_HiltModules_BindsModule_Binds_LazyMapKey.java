/*
 * Stores the fully qualified MarkFieldsPresetViewModel class name in a public, non-final static
 * string.
 */
package com.lanrotro.plantix.fields;

public final class MarkFieldsPresetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.lanrotro.plantix.fields.MarkFieldsPresetViewModel";
}
