/*
 * Holds the resource id of the profit calculator's navigation graph.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$navigation {
  public static int profit_calculator_navigation = 2131820557;
}
