/*
 * Holds the integer resource ID of the tractor placeholder image.
 */
package com.lanrotro.plantix.carnot;

public final class R$drawable {
  public static int carnot_tractor_image_placeholder = 0x7f0800c1;
}
