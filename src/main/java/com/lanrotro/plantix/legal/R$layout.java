/*
 * Layout resource IDs for the legal activity and the shared web page fragment.
 */
package com.lanrotro.plantix.legal;

public final class R$layout {
  public static int activity_legal = 0x7f0d0068;

  public static int fragment_web = 0x7f0d021f;
}
