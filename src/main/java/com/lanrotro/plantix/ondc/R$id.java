/*
 * Maps view and action names to the integer resource ids that Android lookups such as findViewById
 * take, one public static int per name. Every value starts with 0x7f0a: the top byte 0x7f marks
 * the application package and 0x0a the id type, which leaves the low 16 bits as the entry index.
 * The fields are not final, so they are not compile-time constants. Callers read them at run time
 * and cannot use them as switch case labels. Values rise strictly in the order the fields are
 * declared.
 */
package com.lanrotro.plantix.ondc;

/**
 * Declared final, so it cannot be extended. It holds only static fields, so every lookup reads
 * them without creating an instance.
 */
public final class R$id {
  /**
   * This is the lowest value in the class. 0x7f0a000e splits into package 0x7f, type 0x0a and
   * entry 0x000e, which is 14.
   */
  public static int about_text = 0x7f0a000e;

  /**
   * Entry 0x0057 is 87, a jump of 73 from the previous field, so values are sparse and no id can
   * be computed from a neighbour by adding an offset.
   */
  public static int action_cancel_issue = 0x7f0a0057;

  public static int action_debug_addresses = 0x7f0a005d;

  public static int action_open_issue_history = 0x7f0a0071;

  public static int action_open_order_history = 0x7f0a0073;

  public static int action_share = 0x7f0a0076;

  /**
   * This field and the next three take the consecutive entries 0x0087 to 0x008a, 135 to 138. Code
   * should still name each field instead of relying on that spacing.
   */
  public static int action_toOndcIssueDetails = 0x7f0a0087;

  public static int action_toOndcIssueDetailsConversation = 0x7f0a0088;

  public static int action_toOndcIssueDetailsEscalate = 0x7f0a0089;

  public static int action_toOndcIssueDetailsReply = 0x7f0a008a;

  /**
   * 0x7f0a00f6 is a positive Java int because the top byte 0x7f keeps the sign bit clear. Signed
   * comparisons of ids therefore keep the same order as the hex values.
   */
  public static int add_address_button = 0x7f0a00f6;

  /**
   * This starts a run of twelve fields whose entries have no gaps, from 0x0104 to 0x010f, which is
   * 260 to 271.
   */
  public static int address_city_name = 0x7f0a0104;

  public static int address_icon = 0x7f0a0105;

  public static int address_input_content = 0x7f0a0106;

  public static int address_layout = 0x7f0a0107;

  public static int address_location_content = 0x7f0a0108;

  public static int address_name = 0x7f0a0109;

  public static int address_radio_button = 0x7f0a010a;

  public static int address_search_container = 0x7f0a010b;

  public static int address_spacer = 0x7f0a010c;

  public static int address_state_pin_code = 0x7f0a010d;

  public static int address_sub_text = 0x7f0a010e;

  public static int address_text = 0x7f0a010f;

  /**
   * The field is static but not final, so assigning to it would change the id that every later
   * reader in the process sees. It must only be read.
   */
  public static int amount_input = 0x7f0a0121;

  public static int amount_input_layout = 0x7f0a0122;

  public static int appbar_layout = 0x7f0a0139;

  public static int area_sector_village_input = 0x7f0a0143;

  public static int area_sector_village_input_layout = 0x7f0a0144;

  public static int attached_images_list = 0x7f0a0159;

  public static int attachments_layout = 0x7f0a015a;

  public static int background = 0x7f0a0166;

  public static int banner_card = 0x7f0a016d;

  public static int banners_indicator = 0x7f0a016f;

  public static int banners_pager = 0x7f0a0170;

  public static int bottom_spacer = 0x7f0a0196;

  public static int button_barrier = 0x7f0a01b8;

  public static int button_container = 0x7f0a01ba;

  public static int button_progress = 0x7f0a01c0;

  public static int buy_button = 0x7f0a01c6;

  public static int buy_button_container = 0x7f0a01c7;

  public static int buy_button_progress = 0x7f0a01c8;

  public static int categories_grid = 0x7f0a0200;

  public static int category_head = 0x7f0a0202;

  public static int category_name = 0x7f0a0203;

  public static int category_title = 0x7f0a0204;

  public static int change_address_button = 0x7f0a020d;

  public static int change_button = 0x7f0a020e;

  public static int change_selection_button = 0x7f0a0212;

  public static int chevron = 0x7f0a0226;

  public static int city_input = 0x7f0a022c;

  public static int city_input_layout = 0x7f0a022d;

  public static int click_background = 0x7f0a0233;

  public static int click_view = 0x7f0a0236;

  public static int collapsing_toolbar = 0x7f0a0243;

  public static int collapsing_toolbar_layout = 0x7f0a0244;

  public static int confirm_button = 0x7f0a025f;

  public static int confirm_button_progress = 0x7f0a0260;

  public static int contact_card = 0x7f0a026c;

  public static int contact_card_email_button = 0x7f0a026d;

  public static int contact_card_phone_button = 0x7f0a026e;

  public static int contact_card_title = 0x7f0a026f;

  public static int contact_input_content = 0x7f0a0271;

  /**
   * Entry 0x0274 is 2*256 + 116 = 628. A lookup passes the full 0x7f0a0274, not the entry alone,
   * because the package and type bytes are part of the key.
   */
  public static int content = 0x7f0a0274;

  public static int content_divider = 0x7f0a0277;

  public static int content_state_layout = 0x7f0a0279;

  public static int continue_shopping_button = 0x7f0a027c;

  public static int custom_seller_report_issue = 0x7f0a02d2;

  public static int custom_seller_report_issue_spacer = 0x7f0a02d3;

  public static int customer_care_email_button = 0x7f0a02d4;

  public static int customer_care_phone_button = 0x7f0a02d5;

  public static int customer_care_title = 0x7f0a02d6;

  public static int decrease_button = 0x7f0a0310;

  public static int delivery_address_title = 0x7f0a0323;

  public static int delivery_contact_title = 0x7f0a0324;

  public static int describe_problem_input = 0x7f0a0337;

  public static int describe_problem_input_layout = 0x7f0a0338;

  public static int describe_problem_title = 0x7f0a0339;

  public static int edit_button = 0x7f0a03b2;

  public static int email_input = 0x7f0a03c5;

  public static int email_input_layout = 0x7f0a03c6;

  public static int empty_stub = 0x7f0a03cf;

  /**
   * Because error is not a constant expression, a check written as a switch case on this field
   * does not compile. An if comparison such as id == error is needed instead.
   */
  public static int error = 0x7f0a03dd;

  public static int error_container = 0x7f0a03df;

  public static int error_group = 0x7f0a03e0;

  public static int error_icon = 0x7f0a03e1;

  public static int error_stub = 0x7f0a03e3;

  public static int escalate_user_input = 0x7f0a03e7;

  public static int escalate_user_input_layout = 0x7f0a03e8;

  public static int escalated_info_text = 0x7f0a03e9;

  public static int escalated_info_title = 0x7f0a03ea;

  public static int event_date = 0x7f0a03f0;

  public static int event_icon_space = 0x7f0a0403;

  public static int event_info_box = 0x7f0a0404;

  public static int expand_click_view = 0x7f0a0447;

  public static int fake_search_bar = 0x7f0a0474;

  public static int feedback_continue_shopping_button = 0x7f0a047e;

  public static int feedback_group = 0x7f0a0482;

  public static int feedback_head = 0x7f0a0484;

  public static int feedback_illustration = 0x7f0a0485;

  public static int feedback_input_title = 0x7f0a0486;

  public static int feedback_selection_group = 0x7f0a048c;

  public static int feedback_selection_title = 0x7f0a048d;

  public static int feedback_sent_layout = 0x7f0a048e;

  public static int feedback_smilies = 0x7f0a048f;

  public static int feedback_text = 0x7f0a0490;

  public static int feedback_text_input = 0x7f0a0491;

  public static int feedback_text_input_layout = 0x7f0a0492;

  public static int feedback_title = 0x7f0a0493;

  /**
   * Entry 0x04f4 works out to 4*256 + 244 = 1268, and the next field takes 1269. The two values
   * differ only in the lowest byte.
   */
  public static int grid_category_icon = 0x7f0a04f4;

  public static int grid_category_name = 0x7f0a04f5;

  public static int head = 0x7f0a0502;

  public static int head_barrier = 0x7f0a0503;

  public static int head_date = 0x7f0a0505;

  public static int head_divider = 0x7f0a0506;

  public static int head_flow = 0x7f0a0507;

  public static int header_content = 0x7f0a050c;

  public static int help_call_button = 0x7f0a0512;

  public static int help_card = 0x7f0a0513;

  public static int help_email_button = 0x7f0a0514;

  public static int help_seller_name = 0x7f0a0515;

  public static int help_text = 0x7f0a0516;

  public static int help_title = 0x7f0a0519;

  public static int house_input = 0x7f0a053d;

  public static int house_input_layout = 0x7f0a053e;

  public static int icon = 0x7f0a0551;

  public static int illustration = 0x7f0a055a;

  public static int image = 0x7f0a055b;

  public static int increase_button = 0x7f0a0577;

  public static int info_box = 0x7f0a057d;

  public static int input_title = 0x7f0a0598;

  public static int input_view = 0x7f0a059d;

  /**
   * This starts twenty fields on consecutive entries 0x05ad to 0x05c0, which is 1453 to 1472.
   */
  public static int issue_action_button = 0x7f0a05ad;

  public static int issue_attachments_layout = 0x7f0a05ae;

  public static int issue_conversation_items = 0x7f0a05af;

  public static int issue_date = 0x7f0a05b0;

  public static int issue_details_text = 0x7f0a05b1;

  public static int issue_icon = 0x7f0a05b2;

  public static int issue_icon_dot = 0x7f0a05b3;

  public static int issue_id = 0x7f0a05b4;

  public static int issue_id_head_flow = 0x7f0a05b5;

  public static int issue_items = 0x7f0a05b6;

  public static int issue_order_id = 0x7f0a05b7;

  public static int issue_responses_layout = 0x7f0a05b8;

  public static int issue_status_badge = 0x7f0a05b9;

  public static int issue_text = 0x7f0a05ba;

  public static int issue_title = 0x7f0a05bb;

  public static int issue_tracking_content = 0x7f0a05bc;

  public static int issue_tracking_group = 0x7f0a05bd;

  public static int issue_tracking_title = 0x7f0a05be;

  public static int issue_type_name = 0x7f0a05bf;

  public static int issue_types_group = 0x7f0a05c0;

  public static int item_hint = 0x7f0a05c2;

  public static int item_label = 0x7f0a05c3;

  public static int item_price = 0x7f0a05c6;

  public static int list = 0x7f0a0613;

  public static int load_map_progress = 0x7f0a061b;

  public static int loading_ondc_progress = 0x7f0a0623;

  public static int location_permission_illustration = 0x7f0a0628;

  public static int location_permission_layout = 0x7f0a0629;

  public static int lower_button_container = 0x7f0a0631;

  public static int main_issue_selection = 0x7f0a0636;

  /**
   * Entry 0x0637 is 6*256 + 55 = 1591. The value is read when the class initialises, so no read
   * sees the int default of 0.
   */
  public static int main_nav_host_fragment = 0x7f0a0637;

  public static int map_control_menu = 0x7f0a063a;

  public static int map_pin = 0x7f0a063b;

  public static int map_pin_tooltip = 0x7f0a063c;

  public static int map_view = 0x7f0a063d;

  public static int marketing_banners_view = 0x7f0a0641;

  public static int my_location_button = 0x7f0a06b7;

  public static int name_input = 0x7f0a06c6;

  public static int name_input_layout = 0x7f0a06c7;

  public static int new_badge = 0x7f0a06de;

  public static int no_product_images_view = 0x7f0a06e8;

  public static int ok_button = 0x7f0a0713;

  /**
   * Mixed-case names sort by character code, so this field falls between ok_button and
   * open_issue_details_button. Its value, 0x0719, falls between theirs, 0x0713 and 0x0728.
   */
  public static int ondcIssueDetailsFragment = 0x7f0a0719;

  public static int ondcIssueHistoryFragment = 0x7f0a071b;

  public static int open_issue_details_button = 0x7f0a0728;

  /**
   * This starts eighteen fields on consecutive entries 0x073b to 0x074c, 1851 to 1868.
   */
  public static int order_amount = 0x7f0a073b;

  public static int order_amount_label = 0x7f0a073c;

  public static int order_content = 0x7f0a073d;

  public static int order_details_button = 0x7f0a073e;

  public static int order_details_card = 0x7f0a073f;

  public static int order_id_button = 0x7f0a0740;

  public static int order_id_head = 0x7f0a0741;

  public static int order_info_container = 0x7f0a0742;

  public static int order_items_text = 0x7f0a0743;

  public static int order_placed_date = 0x7f0a0744;

  public static int order_placed_text = 0x7f0a0745;

  public static int order_product_image = 0x7f0a0746;

  public static int order_progress = 0x7f0a0747;

  public static int order_status_info_box = 0x7f0a0748;

  public static int ordered_count_text = 0x7f0a0749;

  public static int ordered_product = 0x7f0a074a;

  public static int ordered_product_amount = 0x7f0a074b;

  public static int orders_list = 0x7f0a074c;

  /**
   * Entry 0x0761 is 7*256 + 97 = 1889. The camel-case name sorts after orders_list because 'p'
   * follows 'o'.
   */
  public static int pagerIndicator = 0x7f0a0761;

  public static int permission_button = 0x7f0a0782;

  public static int permission_text = 0x7f0a0784;

  public static int permission_title = 0x7f0a0785;

  public static int phone_number_input = 0x7f0a078a;

  public static int phone_number_input_layout = 0x7f0a078b;

  public static int pin_code_input = 0x7f0a0797;

  public static int pin_code_input_layout = 0x7f0a0798;

  public static int pin_container = 0x7f0a0799;

  public static int pin_debug_text = 0x7f0a079a;

  public static int pin_icon = 0x7f0a079b;

  public static int place_order_button = 0x7f0a07a3;

  public static int place_order_text = 0x7f0a07a4;

  public static int place_order_title = 0x7f0a07a5;

  public static int price_barrier = 0x7f0a07da;

  public static int price_details = 0x7f0a07db;

  public static int price_details_spacer = 0x7f0a07dc;

  public static int price_info_box = 0x7f0a07dd;

  public static int price_items = 0x7f0a07e0;

  public static int product_amount_input = 0x7f0a07e8;

  public static int product_brand = 0x7f0a07e9;

  public static int product_category = 0x7f0a07eb;

  public static int product_country_of_origin_text = 0x7f0a07f0;

  public static int product_country_of_origin_title = 0x7f0a07f1;

  public static int product_image = 0x7f0a07f8;

  public static int product_images = 0x7f0a07f9;

  public static int product_layout = 0x7f0a07fa;

  public static int product_name = 0x7f0a07fd;

  public static int product_price = 0x7f0a0800;

  public static int product_quantity = 0x7f0a0801;

  public static int product_tags_divider = 0x7f0a0803;

  public static int products_count_text = 0x7f0a0807;

  public static int progress = 0x7f0a0816;

  public static int quantity_chips = 0x7f0a0825;

  public static int quantity_chips_scroll_view = 0x7f0a0826;

  public static int rate_delivery_card = 0x7f0a083f;

  public static int rating_chevron = 0x7f0a0840;

  public static int rating_icon = 0x7f0a0841;

  public static int rating_layout = 0x7f0a0842;

  public static int rating_text = 0x7f0a0843;

  public static int recent_products = 0x7f0a0845;

  public static int remove_button = 0x7f0a0852;

  public static int remove_image_icon = 0x7f0a0855;

  public static int reorder_button = 0x7f0a085a;

  public static int replied_date = 0x7f0a085b;

  public static int reply_button = 0x7f0a085c;

  public static int reply_input_barrier = 0x7f0a085d;

  public static int report_call_button = 0x7f0a085e;

  public static int report_issue = 0x7f0a0860;

  public static int report_issue_card = 0x7f0a0861;

  public static int report_issue_chevron = 0x7f0a0862;

  public static int report_issue_content = 0x7f0a0863;

  public static int report_issue_icon = 0x7f0a0864;

  public static int report_issue_spacer = 0x7f0a0865;

  public static int report_issue_text = 0x7f0a0866;

  public static int respond_text = 0x7f0a086e;

  public static int respond_text_barrier = 0x7f0a086f;

  public static int respond_title = 0x7f0a0870;

  public static int responder_name = 0x7f0a0871;

  public static int response_date = 0x7f0a0872;

  public static int response_head_flow = 0x7f0a0873;

  public static int response_text = 0x7f0a0874;

  public static int response_text_content = 0x7f0a0875;

  public static int response_title = 0x7f0a0876;

  public static int responses_chevron = 0x7f0a0877;

  public static int responses_icon = 0x7f0a0878;

  public static int responses_title = 0x7f0a0879;

  public static int result_button_primary = 0x7f0a087b;

  public static int result_button_secondary = 0x7f0a087c;

  public static int result_illustration = 0x7f0a087e;

  public static int result_text = 0x7f0a087f;

  public static int result_title = 0x7f0a0880;

  /**
   * save_button takes 0x0897 and the next field takes 0x0899, so neighbouring fields are not
   * always one apart.
   */
  public static int save_button = 0x7f0a0897;

  public static int save_button_progress = 0x7f0a0899;

  public static int scroll_content = 0x7f0a08ac;

  public static int search_bar = 0x7f0a08b0;

  public static int search_bar_container = 0x7f0a08b1;

  public static int search_input = 0x7f0a08bc;

  public static int search_input_layout = 0x7f0a08bd;

  public static int search_progress = 0x7f0a08c3;

  public static int search_results = 0x7f0a08c6;

  public static int see_more_button = 0x7f0a08ce;

  public static int select_payment_button = 0x7f0a08d4;

  public static int select_payment_button_container = 0x7f0a08d5;

  public static int seller_condition_icon = 0x7f0a08df;

  public static int seller_condition_name = 0x7f0a08e0;

  public static int seller_customer_care_card = 0x7f0a08e1;

  public static int seller_head = 0x7f0a08e2;

  public static int seller_image = 0x7f0a08e3;

  public static int seller_name = 0x7f0a08e4;

  public static int seller_reply_head = 0x7f0a08e5;

  public static int seller_reply_text = 0x7f0a08e6;

  public static int seller_reply_title = 0x7f0a08e7;

  public static int seller_response_head_divider = 0x7f0a08e8;

  public static int seller_response_layout = 0x7f0a08e9;

  public static int seller_response_name_divider = 0x7f0a08ea;

  public static int set_as_location_button = 0x7f0a08ef;

  public static int show_more_button = 0x7f0a0911;

  public static int show_user_reply_button = 0x7f0a0912;

  public static int sign_in_button = 0x7f0a0915;

  public static int sign_in_layout = 0x7f0a0916;

  public static int sign_in_spacer = 0x7f0a0918;

  public static int sold_by_label = 0x7f0a0954;

  public static int sold_by_layout = 0x7f0a0955;

  /**
   * This starts nine fields on consecutive entries 0x0956 to 0x095e, 2390 to 2398.
   */
  public static int solution_accept_button = 0x7f0a0956;

  public static int solution_accepted_button = 0x7f0a0957;

  public static int solution_accepted_group = 0x7f0a0958;

  public static int solution_accepted_text = 0x7f0a0959;

  public static int solution_accepted_title = 0x7f0a095a;

  public static int solution_card = 0x7f0a095b;

  public static int solution_escalate_button = 0x7f0a095c;

  public static int solution_text = 0x7f0a095d;

  public static int solution_title = 0x7f0a095e;

  public static int state_city_input_barrier = 0x7f0a09a7;

  public static int state_input = 0x7f0a09a8;

  public static int state_input_layout = 0x7f0a09a9;

  public static int status_badge = 0x7f0a09ac;

  public static int status_box = 0x7f0a09ae;

  public static int sub_issue_selection = 0x7f0a09b9;

  public static int sub_issue_type_divider = 0x7f0a09ba;

  public static int sub_title = 0x7f0a09bb;

  public static int submit_button = 0x7f0a09be;

  public static int submit_feedback_button = 0x7f0a09bf;

  public static int summary_content = 0x7f0a09c6;

  public static int tab_layout = 0x7f0a09e0;

  public static int terms_text = 0x7f0a09f8;

  public static int text = 0x7f0a09fd;

  public static int thank_you_text = 0x7f0a0a18;

  public static int thumb_down = 0x7f0a0a1f;

  public static int thumb_up = 0x7f0a0a21;

  /**
   * Entry 0x0a28, which is 2600, starts with the same 0x0a as the type byte. The two are separate
   * fields of the packed value: the type sits in bits 16 to 23 and the entry in bits 0 to 15.
   */
  public static int title = 0x7f0a0a28;

  public static int toolbar = 0x7f0a0a37;

  public static int total_order_price_layout = 0x7f0a0a4a;

  public static int total_order_price_progress = 0x7f0a0a4b;

  public static int total_order_price_spacer = 0x7f0a0a4c;

  public static int total_price = 0x7f0a0a4d;

  public static int try_again_button = 0x7f0a0a68;

  public static int upload_progress = 0x7f0a0a8f;

  public static int upper_button_container = 0x7f0a0a91;

  public static int user_response_input = 0x7f0a0aa9;

  public static int user_response_input_layout = 0x7f0a0aaa;

  public static int user_response_replied_layout = 0x7f0a0aab;

  public static int view_pager = 0x7f0a0ad8;

  public static int your_order_head = 0x7f0a0b3a;

  public static int zoom_in_button = 0x7f0a0b47;

  /**
   * This is the highest value in the class, entry 0x0b48 = 2888. The 16-bit entry field holds up
   * to 0xffff, so it still has room.
   */
  public static int zoom_out_button = 0x7f0a0b48;
}
