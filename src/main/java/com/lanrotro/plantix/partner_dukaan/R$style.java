/*
 * Holds the single style resource ID as a static, non-final integer.
 */
package com.lanrotro.plantix.partner_dukaan;

public final class R$style {
  public static int DukaanTeaserDialogFragmentTheme = 2132082998;
}
