/*
 * Holds one integer dimension resource ID as a public static field that is not final.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class R$dimen {
    public static int promoted_product_item_height = 2131166046;
}
