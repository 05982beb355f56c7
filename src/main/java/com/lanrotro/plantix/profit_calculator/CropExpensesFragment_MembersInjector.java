/*
 * Static helpers that inject a CropExpensesFragment by writing each dependency straight into one
 * of its fields, one method per field. No method checks for null, so a null argument is stored as
 * is. Nothing here fixes the order of calls; each method sets only its own field.
 */
package com.lanrotro.plantix.profit_calculator;

import com.lanrotro.plantix.core.BuildInformation;
import com.lanrotro.plantix.navigation.ProfitCalculatorNavigation;

public final class CropExpensesFragment_MembersInjector {
  public static void injectNavigation(CropExpensesFragment instance,
      ProfitCalculatorNavigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectBuildInformation(CropExpensesFragment instance,
      BuildInformation buildInformation) {
    instance.buildInformation = buildInformation;
  }
}
