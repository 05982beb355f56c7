/*
 * Integer resource ids for five dimensions that set the graph bar height, the size and top margin
 * of the bar icon, the bar's top margin and the height of the graph's value text.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$dimen {
  public static int graph_bar_height = 2131165389;

  public static int graph_bar_icon_size = 2131165390;

  public static int graph_bar_icon_top_margin = 2131165391;

  public static int graph_bar_top_margin = 2131165392;

  public static int graph_view_value_text_height = 2131165393;
}
