/*
 * Integer resource ids for three menus: the crop expenses screen, editing a crop transaction, and
 * a crop item in the financial overview.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$menu {
  public static int menu_crop_expenses = 2131689476;

  public static int menu_edit_crop_transaction = 2131689483;

  public static int menu_financial_crop_item = 2131689486;
}
