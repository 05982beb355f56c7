/*
 * Style resource ids for the total profit headline and its prefix text, each in Negative and
 * Neutral variants; this class declares no Positive variant.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$style {
  public static int TotalProfitHeadlineStyle_Negative = 2132083619;

  public static int TotalProfitHeadlineStyle_Neutral = 2132083620;

  public static int TotalProfitPrefixTextStyle_Negative = 2132083622;

  public static int TotalProfitPrefixTextStyle_Neutral = 2132083623;
}
