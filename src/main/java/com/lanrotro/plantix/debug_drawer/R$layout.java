/*
 * Holds named integer layout ids as static fields, one for each layout that a binding class in the
 * databinding package inflates under the same name.
 */
package com.lanrotro.plantix.debug_drawer;

public final class R$layout {
  public static int debug_drawer_button;

  public static int debug_drawer_category;

  public static int debug_drawer_head;

  public static int debug_drawer_section;

  public static int debug_drawer_sub_head;

  public static int debug_drawer_text;

  public static int debug_drawer_text_button;

  public static int debug_lat_long_input;

  public static int debug_text_input;

  static {
    // The fields are not final, so readers get these values only after this initializer runs, not
    // as inlined constants.
    debug_drawer_button = 2131558645;
    debug_drawer_category = 2131558646;
    debug_drawer_head = 2131558647;
    debug_drawer_section = 2131558648;
    debug_drawer_sub_head = 2131558649;
    debug_drawer_text = 2131558650;
    debug_drawer_text_button = 2131558651;
    debug_lat_long_input = 2131558653;
    debug_text_input = 2131558663;
  }
}
