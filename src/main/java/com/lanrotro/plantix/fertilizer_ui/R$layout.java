package com.lanrotro.plantix.fertilizer_ui;

/**
 * Int fields named after the two layouts the fertilizer_ui bindings inflate.
 */
public final class R$layout {
    public static int fertilizer_nutrients_view = 2131558835;

    public static int fertilizer_value_input_view = 2131558838;
}
