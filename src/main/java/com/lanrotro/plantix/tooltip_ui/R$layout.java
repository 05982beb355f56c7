/*
 * Layout resource ID that TooltipLayoutBinding.inflate passes to the inflater.
 */
package com.lanrotro.plantix.tooltip_ui;

public final class R$layout {
    public static int tooltip_layout = 2131559275;
}
