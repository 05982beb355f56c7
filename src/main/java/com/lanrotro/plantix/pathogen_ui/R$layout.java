/*
 * Holds layout resource ids as mutable public static ints, one per layout name. Several names
 * match layouts that binding inflate methods load, such as pathogen_biological, pathogen_chemical,
 * pathogen_healthy_bullet_points, pathogen_healthy_symptoms and pathogen_image_pager_item.
 */
package com.lanrotro.plantix.pathogen_ui;

public final class R$layout {
  public static int pathogen_biological = 2131559150;

  public static int pathogen_chemical = 2131559151;

  public static int pathogen_healthy_bullet_points = 2131559165;

  public static int pathogen_healthy_symptoms = 2131559166;

  public static int pathogen_image_pager_item = 2131559168;

  public static int pathogen_list_grid_item = 2131559169;

  public static int pathogen_loading_item = 2131559170;

  public static int pathogen_more_info = 2131559171;

  public static int pathogen_plantix_copyright = 2131559172;

  public static int pathogen_row_view_all_item = 2131559175;

  public static int pathogen_symptoms = 2131559176;

  public static int pathogen_treatment_tabs = 2131559177;

  public static int pathogen_trend_badge_layout = 2131559178;

  public static int pathogens_row_view = 2131559186;

  public static int pathogens_stage_head_item = 2131559187;
}
