/*
 * Public, non-final int fields named after the view ids that the fertilizer_ui binding classes
 * look up through R.id, such as the nutrient boxes and the value input controls.
 */
package com.lanrotro.plantix.fertilizer_ui;

public final class R$id {
    public static int nutrient_amount = 2131363591;

    public static int nutrient_amount_per_area = 2131363592;

    public static int nutrient_item_k = 2131363593;

    public static int nutrient_item_n = 2131363594;

    public static int nutrient_item_p = 2131363595;

    public static int nutrient_key = 2131363596;

    public static int value_input_decreaseBtn = 2131364535;

    public static int value_input_editText = 2131364536;

    public static int value_input_increaseBtn = 2131364537;

    public static int value_input_unitLabel = 2131364538;
}
