/*
 * Declares a single method that takes a FieldLocationSearchDialog and returns nothing.
 */
package com.lanrotro.plantix.fields;

public interface FieldLocationSearchDialog_GeneratedInjector {
    void injectFieldLocationSearchDialog(FieldLocationSearchDialog fieldLocationSearchDialog);
}
