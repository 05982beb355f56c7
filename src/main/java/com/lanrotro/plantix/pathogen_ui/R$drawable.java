/*
 * Holds one drawable resource id as a mutable public static int.
 */
package com.lanrotro.plantix.pathogen_ui;

public final class R$drawable {
  public static int pathogen_grid_list_item_badge_background = 2131231690;
}
