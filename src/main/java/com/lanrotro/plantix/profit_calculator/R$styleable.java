/*
 * Holds the attribute array for GraphBarLabelContainerView and an index into that array.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$styleable {
  public static int[] GraphBarLabelContainerView = { 2130968809 };

  /**
   * It is never assigned here, so it keeps Java's default of 0, which is the index of the array's
   * only entry.
   */
  public static int GraphBarLabelContainerView_child_graph_view_id;
}
