/*
 * Layout resource IDs; the activity binding inflates its layout by this value.
 */
package com.lanrotro.plantix.plant_protection_product;

public final class R$layout {
  public static int activity_plant_protection_product_details = 2131558527;

  public static int dialog_plant_protection_product_info = 2131558730;
}
