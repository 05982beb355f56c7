package com.lanrotro.plantix.diagnosis;

/**
 * Holds the integer style id Base_Theme_CompareImages as a static field.
 */
public final class R$style {
  public static int Base_Theme_CompareImages = 2132082777;
}
