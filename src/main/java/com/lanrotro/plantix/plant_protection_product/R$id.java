/*
 * Integer view IDs for this module's layouts. Both binding classes look up child views by these
 * values and, when one is missing, turn the ID back into its resource name for the error.
 */
package com.lanrotro.plantix.plant_protection_product;

public final class R$id {
  public static int action_help = 2131361896;

  public static int app_bar = 2131362097;

  public static int button = 2131362228;

  public static int close_button = 2131362364;

  public static int collapsing_toolbar = 2131362371;

  public static int content = 2131362420;

  public static int illustration = 2131363162;

  public static int progress = 2131363862;

  public static int text = 2131364349;

  public static int title = 2131364392;

  public static int toolbar = 2131364407;
}
