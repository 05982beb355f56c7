/*
 * Integer resource IDs for the views and one navigation action used by the carnot screens. The
 * fields are static but not final, so Java does not inline them as compile-time constants: each
 * use reads the current field value at runtime. Every entry is public and mutable, and code should
 * look IDs up by field name rather than copy the numbers.
 */
package com.lanrotro.plantix.carnot;

public final class R$id {
  /**
   * Named as an action rather than a view, but stored as a plain int like every other entry here.
   */
  public static int action_toCarnotProviderDetailsFragment = 0x7f0a007a;

  public static int appbar_layout = 0x7f0a0139;

  public static int banner_card = 0x7f0a016d;

  public static int banners_indicator = 0x7f0a016f;

  public static int banners_pager = 0x7f0a0170;

  public static int call_contact_button = 0x7f0a01e0;

  public static int chevron = 0x7f0a0226;

  public static int collapse_button = 0x7f0a0242;

  public static int collapsing_toolbar = 0x7f0a0243;

  public static int contact_button_container = 0x7f0a026b;

  public static int content = 0x7f0a0274;

  public static int details_title = 0x7f0a033f;

  public static int distance_to_provider = 0x7f0a0385;

  public static int error_stub = 0x7f0a03e3;

  public static int head_content = 0x7f0a0504;

  public static int illustration = 0x7f0a055a;

  public static int image = 0x7f0a055b;

  public static int main_nav_host_fragment = 0x7f0a0637;

  public static int marketing_banners_view = 0x7f0a0641;

  public static int product_content = 0x7f0a07ef;

  public static int progress = 0x7f0a0816;

  public static int provider_image = 0x7f0a081c;

  public static int provider_name = 0x7f0a081d;

  public static int rating_text = 0x7f0a0843;

  public static int star_icon = 0x7f0a099c;

  public static int text = 0x7f0a09fd;

  public static int title = 0x7f0a0a28;

  public static int toolbar = 0x7f0a0a37;

  public static int tractor_image = 0x7f0a0a53;

  public static int tractor_name = 0x7f0a0a54;

  public static int tractor_price = 0x7f0a0a55;

  public static int tractor_rating = 0x7f0a0a56;

  public static int whats_app_contact_button = 0x7f0a0b18;
}
