/*
 * Integer resource ids for layouts: the activity, four fragment screens, and the item layouts for
 * expense rows, transaction input, the financial overview list and the graph.
 */
package com.lanrotro.plantix.profit_calculator;

public final class R$layout {
  public static int activity_profit_calculator = 2131558530;

  /**
   * crop_expense_input_layout and crop_sale_input_layout are layout resources. They share the
   * input_layout suffix with view ids in R$id such as price_input_layout, but they belong to a
   * different resource type and are not interchangeable.
   */
  public static int crop_expense_input_layout = 2131558620;

  public static int crop_expenses_big_head_item = 2131558622;

  public static int crop_expenses_breakdown_item = 2131558623;

  public static int crop_expenses_item = 2131558624;

  public static int crop_expenses_small_head_item = 2131558625;

  public static int crop_expenses_total_profit_item = 2131558626;

  public static int crop_expenses_view_all_button = 2131558627;

  public static int crop_sale_input_layout = 2131558630;

  public static int crop_transaction_add_button_item = 2131558637;

  public static int crop_transactions_input_item = 2131558638;

  public static int crop_transactions_input_layout = 2131558639;

  public static int expenses_drop_down_item = 2131558817;

  public static int financial_overview_crop_item = 2131558864;

  public static int financial_overview_crops_head_item = 2131558865;

  public static int financial_overview_crops_total_profit_item = 2131558866;

  public static int financial_overview_estimated_total_profit_item = 2131558867;

  public static int financial_overview_loading_item = 2131558868;

  /**
   * The four fragment_ layouts match by name the four fragments in this package that have injector
   * interfaces.
   */
  public static int fragment_crop_expenses = 2131558886;

  public static int fragment_edit_crop_expenses = 2131558912;

  public static int fragment_edit_crop_sale = 2131558913;

  public static int fragment_financial_overview = 2131558919;

  public static int graph_bar = 2131558946;

  public static int graph_label_view = 2131558947;
}
