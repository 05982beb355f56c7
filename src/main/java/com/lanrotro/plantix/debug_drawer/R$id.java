/*
 * Holds named integer view ids as static fields, set once by the static initializer when the class
 * is initialized; the names match the ids that the binding classes in the databinding package look
 * up.
 */
package com.lanrotro.plantix.debug_drawer;

public final class R$id {
  public static int button;

  public static int debug_message;

  public static int debug_text_input;

  public static int debug_text_layout;

  public static int debug_title;

  public static int latitude_input;

  public static int latitude_layout;

  public static int longitude_input;

  public static int longitude_layout;

  static {
    button = 2131362228;
    debug_message = 2131362543;
    debug_text_input = 2131362564;
    debug_text_layout = 2131362565;
    debug_title = 2131362566;
    latitude_input = 2131363305;
    latitude_layout = 2131363306;
    longitude_input = 2131363374;
    longitude_layout = 2131363375;
  }
}
