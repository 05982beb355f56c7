/*
 * Holds the single navigation graph resource id, with prefix 0x7f11.
 */
package com.lanrotro.plantix.ondc;

public final class R$navigation {
  public static int ondc_issue_navigation = 0x7f11000b;
}
