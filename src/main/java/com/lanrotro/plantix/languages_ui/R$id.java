/*
 * Resource ID constants for the views inside one language selection row.
 */
package com.lanrotro.plantix.languages_ui;

public final class R$id {
  public static int language_name = 0x7f0a05e0;

  public static int preview_text = 0x7f0a07d8;

  public static int radio_button = 0x7f0a082b;
}
