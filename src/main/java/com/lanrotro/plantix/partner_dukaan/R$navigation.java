/*
 * Holds the single navigation graph resource ID as a static integer.
 */
package com.lanrotro.plantix.partner_dukaan;

public final class R$navigation {
  public static int dukaan_navigation = 2131820550;
}
