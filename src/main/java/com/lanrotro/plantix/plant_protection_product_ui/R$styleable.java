/*
 * Lists the custom attributes of PPPInstructionsTextGroupView and their index positions in the
 * attribute array.
 */
package com.lanrotro.plantix.plant_protection_product_ui;

public final class R$styleable {
    public static int[] PPPInstructionsTextGroupView = new int[]{2130969663, 2130969664, 2130969665};
    /**
     * The three index fields point into the array above, in the same order: icon, text, title.
     */
    public static int PPPInstructionsTextGroupView_product_usage_icon = 0;
    public static int PPPInstructionsTextGroupView_product_usage_text = 1;
    public static int PPPInstructionsTextGroupView_product_usage_title = 2;
}
