/*
 * One-method interface through which a component injects the dependencies of a
 * ProfitCalculatorActivity.
 */
package com.lanrotro.plantix.profit_calculator;

public interface ProfitCalculatorActivity_GeneratedInjector {
  void injectProfitCalculatorActivity(ProfitCalculatorActivity profitCalculatorActivity);
}
