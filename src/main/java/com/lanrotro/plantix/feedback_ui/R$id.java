/*
 * Holds static int resource IDs for views in the feedback UI layouts, one field per ID name. These
 * fields belong to the feedback_ui package. The binding classes above import R from the feedback
 * package, so they read their IDs from that class and not from these fields. The fields are not
 * final, so code reads whatever value each one holds at run time.
 */
package com.lanrotro.plantix.feedback_ui;

public final class R$id {
  public static int cancel_button = 2131362294;

  public static int do_better_content_stub = 2131362697;

  public static int feedback_content = 2131362941;

  public static int give_feedback_button = 2131363044;

  public static int input_text = 2131363222;

  public static int input_text_layout = 2131363223;

  public static int negative_smiley = 2131363543;

  public static int neutral_smiley = 2131363545;

  public static int not_now_button = 2131363566;

  public static int positive_selection_content_stub = 2131363764;

  public static int positive_smiley = 2131363765;

  public static int rate_app_button = 2131363902;

  public static int scale_from_text = 2131364002;

  public static int scale_text_barrier = 2131364003;

  public static int scale_to_text = 2131364004;

  public static int scroll_content = 2131364012;

  public static int selection_content = 2131364058;

  public static int selection_group = 2131364059;

  public static int send_button = 2131364075;

  public static int smiley_flow = 2131364169;

  public static int smiley_icon = 2131364170;

  public static int smiley_row = 2131364171;

  public static int smiley_text = 2131364172;

  public static int sub_title = 2131364283;

  public static int submit_button = 2131364286;

  public static int text = 2131364349;

  public static int thanks_feedback = 2131364379;

  public static int title = 2131364392;

  public static int top_shadow = 2131364425;
}
