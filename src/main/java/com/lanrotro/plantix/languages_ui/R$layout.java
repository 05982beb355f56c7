/*
 * Layout resource ID of the language selection row that its binding inflates.
 */
package com.lanrotro.plantix.languages_ui;

public final class R$layout {
  public static int language_selection_item = 0x7f0d023f;
}
