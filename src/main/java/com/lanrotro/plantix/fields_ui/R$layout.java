/*
 * Holds the int ids of three layouts as public, non-final static fields.
 */
package com.lanrotro.plantix.fields_ui;

public final class R$layout {
    public static int field_carousel_add_item = 2131558840;
    public static int field_carousel_item = 2131558841;
    public static int user_field_preview_card_template = 2131559279;
}
