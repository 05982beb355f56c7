/*
 * Holds one non-final static int field for the location search theme style.
 */
package com.lanrotro.plantix.fields;

public final class R$style {
    public static int Base_Theme_M3_FieldLocationSearch = 2132082783;
}
