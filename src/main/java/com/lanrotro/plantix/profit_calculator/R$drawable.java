/*
 * Integer resource ids for drawables: one icon for each crop expense type, a profit icon, and four
 * item backgrounds named for top, middle, bottom and single positions.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$drawable {
  /**
   * The expense type icons use two prefixes, ic_crop_expense_type_ and ic_crop_expenses_type_.
   * Reference each field by its exact name; a name built from an expense type with a single prefix
   * would miss some of them.
   */
  public static int ic_crop_expense_type_electricity = 2131231330;

  public static int ic_crop_expense_type_harvest = 2131231331;

  public static int ic_crop_expense_type_irrigation = 2131231332;

  public static int ic_crop_expenses_profit = 2131231334;

  public static int ic_crop_expenses_type_fertiliser = 2131231335;

  public static int ic_crop_expenses_type_labour = 2131231336;

  public static int ic_crop_expenses_type_land_rent = 2131231337;

  public static int ic_crop_expenses_type_machinery = 2131231338;

  public static int ic_crop_expenses_type_other = 2131231339;

  public static int ic_crop_expenses_type_pesticide = 2131231340;

  public static int ic_crop_expenses_type_seeds = 2131231341;

  /**
   * The four profit_calc_ backgrounds differ only by the position word in their names; any code
   * that chooses one must cover all four cases, including single.
   */
  public static int profit_calc_bottom_item_background = 2131231708;

  public static int profit_calc_middle_item_background = 2131231712;

  public static int profit_calc_single_item_background = 2131231713;

  public static int profit_calc_top_item_background = 2131231714;
}
