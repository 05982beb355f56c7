/*
 * Its single method, provide, takes no input and always returns true.
 */
package com.lanrotro.plantix.fields;

public final class FieldDetailsViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
