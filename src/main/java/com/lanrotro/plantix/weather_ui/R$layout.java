/*
 * Layout resource IDs for the weather UI: a unit selection dialog, the spray-times explanation
 * fragment and its item layouts, and the spray-time and weather widgets with their templates.
 */
package com.lanrotro.plantix.weather_ui;

public final class R$layout {
  public static int dialog_weather_unit_selection = 2131558738;

  public static int fragment_weather_spray_times_explanation = 2131558942;

  public static int spray_time_info_box_template = 2131559263;

  public static int spray_time_item = 2131559264;

  public static int spray_time_widget = 2131559266;

  public static int spray_time_widget_template = 2131559268;

  /**
   * Each of these three item layouts shares its name stem with a title id and text id pair in
   * R$id.
   */
  public static int weather_spray_times_explanation_can_i_trust_this_item = 2131559291;

  public static int weather_spray_times_explanation_how_does_it_work_item = 2131559293;

  public static int weather_spray_times_explanation_what_is_this_item = 2131559295;

  public static int weather_widget = 2131559298;

  public static int weather_widget_template = 2131559301;
}
