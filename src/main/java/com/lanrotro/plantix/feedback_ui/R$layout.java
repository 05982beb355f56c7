/*
 * Static int resource IDs for the feedback UI layouts, one field per layout name, covering the
 * dialog and bottom-sheet layouts and the smiley row, selection and unit layouts.
 */
package com.lanrotro.plantix.feedback_ui;

public final class R$layout {
  public static int dialog_app_feedback = 2131558711;

  public static int dialog_smiley_feedback = 2131558735;

  public static int feedback_option_view = 2131558818;

  public static int feedback_smiley_row_layout = 2131558819;

  public static int feedback_smiley_selection = 2131558820;

  public static int feedback_smiley_selection_content = 2131558821;

  public static int feedback_smiley_unit = 2131558822;

  public static int fragment_bottomsheet_feedback = 2131558873;
}
