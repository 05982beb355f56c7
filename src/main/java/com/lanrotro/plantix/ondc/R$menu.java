/*
 * Holds menu resource ids sharing the 0x7f0f prefix; the fields are static but not final.
 */
package com.lanrotro.plantix.ondc;

public final class R$menu {
  public static int menu_ondc_home = 0x7f0f0012;

  public static int menu_ondc_issue_details = 0x7f0f0013;

  public static int menu_ondc_order_history = 0x7f0f0014;

  public static int menu_ondc_product_details = 0x7f0f0015;
}
