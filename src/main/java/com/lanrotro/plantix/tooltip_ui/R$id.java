/*
 * Integer resource IDs for the tooltip layout's child views, matching the names that
 * TooltipLayoutBinding.bind looks up.
 */
package com.lanrotro.plantix.tooltip_ui;

public final class R$id {
    public static int tooltip_button = 2131364412;
    public static int tooltip_captions = 2131364413;
    public static int tooltip_close = 2131364414;
    public static int tooltip_message = 2131364415;
    public static int tooltip_title = 2131364416;
    public static int tooltip_top_barrier = 2131364417;
}
