/*
 * Holds two non-final static int fields naming menus for the field details and edit field details
 * screens.
 */
package com.lanrotro.plantix.fields;

public final class R$menu {
    public static int menu_edit_field_details = 2131689484;
    public static int menu_field_details = 2131689485;
}
