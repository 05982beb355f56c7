/*
 * Layout resource IDs for the search selection dialog and its checkbox and radio item views.
 */
package com.lanrotro.plantix.lib_search_select_ui;

public final class R$layout {
  public static int dialog_search_selection = 0x7f0d014e;

  public static int searchable_item_view_checkbox = 0x7f0d0353;

  public static int searchable_item_view_radio = 0x7f0d0354;
}
