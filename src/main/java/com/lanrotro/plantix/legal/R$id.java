/*
 * Resource ID constants for the legal screen's toolbar, tab strip, view pager and web view.
 */
package com.lanrotro.plantix.legal;

public final class R$id {
  public static int activity_legal_toolbar = 0x7f0a00c0;

  public static int tabs = 0x7f0a09e1;

  public static int viewpager = 0x7f0a0adf;

  public static int webView = 0x7f0a0b05;
}
