/*
 * Ties each of four drawable resource names to an integer ID. The fields are static but not final,
 * so any code can reassign them.
 */
package com.lanrotro.plantix.partner_dukaan;

public final class R$drawable {
  public static int dukaan_details_media_head_video_overlay_background = 2131231099;

  public static int dukaan_product_image_placeholder_large = 2131231110;

  public static int like_button_tooltip_highlight_background = 2131231559;

  public static int owner_image_placeholder = 2131231687;
}
