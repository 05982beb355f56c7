/*
 * Integer resource IDs for the carnot screen layouts. Like the view IDs, they are static but not
 * final, so their values are read at runtime rather than inlined.
 */
package com.lanrotro.plantix.carnot;

public final class R$layout {
  public static int activity_carnot = 0x7f0d0032;

  public static int carnot_banner_item = 0x7f0d009e;

  public static int carnot_banners_template = 0x7f0d009f;

  public static int carnot_no_providers_item = 0x7f0d00a0;

  public static int carnot_provider_description_view = 0x7f0d00a1;

  public static int carnot_provider_item = 0x7f0d00a3;

  public static int carnot_providers_head_item = 0x7f0d00a4;

  public static int carnot_show_details_tractors_row_item = 0x7f0d00a5;

  public static int carnot_tractor_card_item = 0x7f0d00a7;

  public static int fragment_carnot_provider_details = 0x7f0d01dc;

  public static int fragment_carnot_providers = 0x7f0d01dd;
}
