/*
 * Holds one integer style resource ID as a public static field that is not final.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class R$style {
    public static int Base_Theme_M3_ProductSearch = 2132082784;
}
