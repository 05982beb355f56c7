/*
 * Describes the attributes of the two smiley views. Each int[] lists attribute resource IDs, and
 * each index field gives the position of one attribute within its view's array, which is the
 * layout Android's styled-attribute reading expects.
 */
package com.lanrotro.plantix.feedback_ui;

public final class R$styleable {
  public static int FeedbackSmileyRowView_smiley_gap_size = 0;

  public static int FeedbackSmileyRowView_smiley_negative_text = 1;

  public static int FeedbackSmileyRowView_smiley_neutral_text = 2;

  public static int FeedbackSmileyRowView_smiley_positive_text = 3;

  public static int FeedbackSmileyRowView_smiley_scale_from_text = 4;

  public static int FeedbackSmileyRowView_smiley_scale_to_text = 5;

  public static int FeedbackSmileyUnitView_smiley_rating_text = 0;

  public static int FeedbackSmileyUnitView_smiley_rating_type = 1;

  /**
   * The row view's indices 0 to 5 map to these six entries in order, so smiley_gap_size reads the
   * first entry and smiley_scale_to_text the last.
   */
  public static int[] FeedbackSmileyRowView = {
      2130969796, 2130969797, 2130969798, 2130969799, 2130969802, 2130969803
    };

  public static int[] FeedbackSmileyUnitView = {
      2130969800, 2130969801
    };
}
