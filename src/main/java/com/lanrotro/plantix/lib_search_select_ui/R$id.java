/*
 * View ID constants for the search selection dialog. DialogSearchSelectionBinding looks them up:
 * title, search field and its input layout, result list, and the cancel and OK buttons.
 */
package com.lanrotro.plantix.lib_search_select_ui;

public final class R$id {
  public static int dialog_list_search_editText = 0x7f0a0362;

  public static int dialog_list_search_recyclerView = 0x7f0a0363;

  public static int dialog_list_search_title = 0x7f0a0364;

  public static int dialog_search_selection_cancel = 0x7f0a0370;

  public static int dialog_search_selection_ok = 0x7f0a0371;

  public static int search_layout = 0x7f0a08be;
}
