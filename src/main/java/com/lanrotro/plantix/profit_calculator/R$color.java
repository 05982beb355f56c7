/*
 * Integer resource ids for the profit calculator's colors. There are three sets, negative, neutral
 * and positive, each with a background, a base and a text color, plus two colors for the graph bar
 * pointer fill and stroke.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$color {
  /**
   * Because these fields are static but not final, code that reads them gets the value at run time
   * rather than a constant inlined at compile time.
   */
  public static int graph_bar_pointer_color = 2131100074;

  public static int graph_bar_pointer_stroke_color = 2131100075;

  public static int number_negative_background_color = 2131100836;

  public static int number_negative_color = 2131100837;

  public static int number_negative_text_color = 2131100838;

  public static int number_neutral_background_color = 2131100839;

  public static int number_neutral_color = 2131100840;

  public static int number_neutral_text_color = 2131100841;

  public static int number_positive_background_color = 2131100842;

  public static int number_positive_color = 2131100843;

  public static int number_positive_text_color = 2131100844;
}
