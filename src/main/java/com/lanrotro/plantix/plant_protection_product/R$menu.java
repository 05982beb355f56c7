/*
 * Holds the integer resource ID of the menu_pesticides_details menu.
 */
package com.lanrotro.plantix.plant_protection_product;

public final class R$menu {
  public static int menu_pesticides_details = 2131689495;
}
