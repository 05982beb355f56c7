/*
 * One-method interface through which a component injects the dependencies of a
 * FinancialOverviewFragment.
 */
package com.lanrotro.plantix.profit_calculator;

public interface FinancialOverviewFragment_GeneratedInjector {
  void injectFinancialOverviewFragment(FinancialOverviewFragment financialOverviewFragment);
}
