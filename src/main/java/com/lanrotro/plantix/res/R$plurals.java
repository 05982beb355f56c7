/*
 * Holds int ids for five plural-string names, rising alphabetically from 2131886082 to 2131886092
 * with gaps.
 */
package com.lanrotro.plantix.res;

public final class R$plurals {
  public static int amount_times = 2131886082;

  public static int cc_stage_list_pre_seedling_range_weeks = 2131886083;

  public static int days_plural = 2131886084;

  public static int ondc_products_count = 2131886091;

  public static int plant_protection_product_application_amount_hint = 2131886092;
}
