/*
 * Maps layout names to the integer resource ids that Android inflation calls such as
 * setContentView and LayoutInflater.inflate take. Every value starts with 0x7f0d: package byte
 * 0x7f, then layout type byte 0x0d, with the entry index in the low 16 bits. The fields are static
 * but not final, so they are read at run time rather than inlined and cannot serve as switch case
 * labels.
 */
package com.lanrotro.plantix.ondc;

/**
 * Final with only static members, so it cannot be extended and its fields are used without an
 * instance.
 */
public final class R$layout {
  /**
   * This starts fifteen fields on consecutive entries 0x006d through 0x007b, which is 109 through
   * 123.
   */
  public static int activity_ondc_address_input = 0x7f0d006d;

  public static int activity_ondc_address_location_search = 0x7f0d006e;

  public static int activity_ondc_address_map = 0x7f0d006f;

  public static int activity_ondc_address_selection = 0x7f0d0070;

  public static int activity_ondc_delivery_feedback = 0x7f0d0071;

  public static int activity_ondc_issue_report = 0x7f0d0072;

  public static int activity_ondc_issue_report_send = 0x7f0d0073;

  public static int activity_ondc_issues = 0x7f0d0074;

  public static int activity_ondc_order_details = 0x7f0d0075;

  public static int activity_ondc_order_feedback = 0x7f0d0076;

  public static int activity_ondc_order_history = 0x7f0d0077;

  public static int activity_ondc_payment = 0x7f0d0078;

  public static int activity_ondc_payment_confirmation = 0x7f0d0079;

  public static int activity_ondc_product_details = 0x7f0d007a;

  public static int activity_ondc_product_search = 0x7f0d007b;

  /**
   * Entries 0x020b and 0x020c are adjacent, 523 and 524; 0x020b splits as 2*256 + 11.
   */
  public static int fragment_home_ondc = 0x7f0d020b;

  public static int fragment_home_ondc_category = 0x7f0d020c;

  /**
   * Five fields follow on consecutive entries 0x0213 to 0x0217, 531 to 535.
   */
  public static int fragment_ondc_issue_conversation = 0x7f0d0213;

  public static int fragment_ondc_issue_details = 0x7f0d0214;

  public static int fragment_ondc_issue_details_escalate = 0x7f0d0215;

  public static int fragment_ondc_issue_details_reply = 0x7f0d0216;

  public static int fragment_ondc_issue_history = 0x7f0d0217;

  /**
   * Entry 0x02a1 is 673. Values keep rising with each field, matching the sorted order of the
   * names.
   */
  public static int ondc_address_search_error_item = 0x7f0d02a1;

  public static int ondc_address_search_item = 0x7f0d02a3;

  public static int ondc_address_search_loading_item = 0x7f0d02a4;

  public static int ondc_address_search_no_results_item = 0x7f0d02a5;

  public static int ondc_address_search_use_current_location_item = 0x7f0d02a6;

  public static int ondc_address_selection_add_address_item = 0x7f0d02a7;

  public static int ondc_address_selection_head_item = 0x7f0d02a9;

  public static int ondc_address_selection_item = 0x7f0d02aa;

  public static int ondc_attachment_image_item = 0x7f0d02ab;

  public static int ondc_category_grid_item = 0x7f0d02ae;

  public static int ondc_category_head_item = 0x7f0d02af;

  public static int ondc_issue_add_image_item = 0x7f0d02b4;

  public static int ondc_issue_conversation_empty_item = 0x7f0d02b5;

  public static int ondc_issue_conversation_escalate_view = 0x7f0d02b6;

  public static int ondc_issue_conversation_head_view = 0x7f0d02b7;

  public static int ondc_issue_conversation_resolution_view = 0x7f0d02b8;

  public static int ondc_issue_conversation_respond_view = 0x7f0d02b9;

  public static int ondc_issue_details_image_item = 0x7f0d02ba;

  public static int ondc_issue_history_empty_item = 0x7f0d02c0;

  public static int ondc_issue_history_item = 0x7f0d02c1;

  public static int ondc_issue_selection_template = 0x7f0d02c5;

  public static int ondc_issue_timeline_item = 0x7f0d02c6;

  public static int ondc_map_tooltip_template = 0x7f0d02c8;

  public static int ondc_marketing_banner_item = 0x7f0d02c9;

  public static int ondc_marketing_banners_template = 0x7f0d02ca;

  public static int ondc_order_amount_input_view = 0x7f0d02cb;

  public static int ondc_order_history_item = 0x7f0d02d2;

  public static int ondc_page_loading_item = 0x7f0d02d9;

  public static int ondc_product_details_about_product_item = 0x7f0d02db;

  public static int ondc_product_details_head_item = 0x7f0d02dd;

  public static int ondc_product_details_need_help_item = 0x7f0d02df;

  public static int ondc_product_details_seller_condition_grid_item = 0x7f0d02e0;

  public static int ondc_product_details_seller_details_item = 0x7f0d02e1;

  public static int ondc_product_search_history_item = 0x7f0d02e2;

  public static int ondc_product_search_nothing_found_item = 0x7f0d02e4;

  public static int ondc_product_search_product_item = 0x7f0d02e5;

  public static int ondc_product_search_recent_head_item = 0x7f0d02e6;

  public static int ondc_quantity_chip = 0x7f0d02e8;

  public static int ondc_seller_condition_item = 0x7f0d02e9;

  /**
   * This is the highest value in the class, 0x7f0d02ea, entry 746. Like every id here it stays
   * positive, because 0x7f leaves the int sign bit clear.
   */
  public static int ondc_total_order_price_item = 0x7f0d02ea;
}
