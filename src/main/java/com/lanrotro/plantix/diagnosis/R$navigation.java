package com.lanrotro.plantix.diagnosis;

/**
 * Holds the integer id of the diagnosis navigation graph as a static field.
 */
public final class R$navigation {
  public static int diagnosis_navigation = 2131820549;
}
