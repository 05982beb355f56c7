/*
 * Holds the single menu resource ID as a static, non-final integer.
 */
package com.lanrotro.plantix.partner_dukaan;

public final class R$menu {
  public static int menu_product_details = 2131689497;
}
