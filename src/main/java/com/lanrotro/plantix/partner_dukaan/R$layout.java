/*
 * Ties each layout resource name to a static integer ID that LayoutInflater.inflate accepts. The
 * inflate methods of the binding classes read these IDs to build a view tree and then pass its
 * root to bind. The fields are static but not final, so any code can reassign them.
 */
package com.lanrotro.plantix.partner_dukaan;

public final class R$layout {
  /**
   * ActivityDukaanBinding.inflate reads this ID, and its bind then casts the inflated root
   * straight to FragmentContainerView.
   */
  public static int activity_dukaan = 2131558493;

  /**
   * ActivityDukaanFeedbackBinding.inflate reads this ID. The resulting root must be a
   * ConstraintLayout and must contain all six views that bind looks for.
   */
  public static int activity_dukaan_feedback = 2131558494;

  /**
   * DialogDukaanFeedbackBinding has no inflate method, so a caller has to inflate this layout and
   * then pass the root to its bind.
   */
  public static int dialog_dukaan_feedback = 2131558718;

  /**
   * DialogDukaanTeaserBinding also has only bind, so the caller inflates this layout itself and
   * passes the root in.
   */
  public static int dialog_dukaan_teaser = 2131558719;

  /**
   * DukaanCategoryDescriptionItemBinding.inflate reads this ID. It always inflates without
   * attaching and adds the view to the parent only when asked.
   */
  public static int dukaan_category_description_item = 2131558744;

  public static int dukaan_category_head_item = 2131558745;

  public static int dukaan_empty_category_callout_item = 2131558746;

  public static int dukaan_home_advertisement_item = 2131558747;

  public static int dukaan_home_available_head_item = 2131558748;

  public static int dukaan_home_banners_item = 2131558749;

  public static int dukaan_home_browse_shops_item = 2131558750;

  public static int dukaan_home_empty_item = 2131558751;

  public static int dukaan_home_error_item = 2131558752;

  public static int dukaan_home_find_shops_item = 2131558753;

  public static int dukaan_home_loading_item = 2131558754;

  public static int dukaan_home_location_item = 2131558755;

  public static int dukaan_home_other_head_item = 2131558756;

  public static int dukaan_home_recently_viewed_products_item = 2131558757;

  public static int dukaan_home_shop_item = 2131558758;

  public static int dukaan_home_shop_row = 2131558759;

  public static int dukaan_home_shop_row_head_item = 2131558760;

  public static int dukaan_home_shop_row_item = 2131558761;

  public static int dukaan_home_verified_head_item = 2131558762;

  public static int dukaan_home_video_item = 2131558763;

  public static int dukaan_inline_error_item = 2131558765;

  public static int dukaan_product_advertisement_item = 2131558766;

  public static int dukaan_product_description_item = 2131558768;

  public static int dukaan_product_details_inline_error_item = 2131558769;

  public static int dukaan_product_details_location_item = 2131558770;

  public static int dukaan_product_details_media_head = 2131558771;

  public static int dukaan_product_details_media_image_item = 2131558772;

  public static int dukaan_product_details_media_video_item = 2131558773;

  public static int dukaan_product_details_no_shops_nearby_item = 2131558774;

  public static int dukaan_product_details_show_more_button = 2131558775;

  public static int dukaan_product_details_videos_item = 2131558776;

  public static int dukaan_product_head = 2131558777;

  public static int dukaan_product_lead_input_form = 2131558778;

  public static int dukaan_product_lead_location_item = 2131558779;

  public static int dukaan_product_nearby_shops_head_item = 2131558780;

  public static int dukaan_product_shop_item = 2131558785;

  public static int dukaan_product_shops_loading_item = 2131558786;

  public static int fragment_dukaan_pathogen_products = 2131558907;

  public static int fragment_dukaan_product_category = 2131558908;

  public static int fragment_dukaan_product_details = 2131558909;

  public static int fragment_dukaan_recently_viewed_products = 2131558910;

  public static int fragment_dukaan_shops = 2131558911;

  public static int fragment_shop_contact = 2131558941;

  public static int loading_page_indicator = 2131558989;
}
