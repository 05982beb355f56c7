/*
 * Stores the fully qualified EditFieldDetailsViewModel class name in a public, non-final static
 * string.
 */
package com.lanrotro.plantix.fields;

public final class EditFieldDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.lanrotro.plantix.fields.EditFieldDetailsViewModel";
}
