package com.lanrotro.plantix.profit_calculator;

/**
 * The return value is always true and carries nothing beyond the call completing.
 */
public final class ProfitCalculatorViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
