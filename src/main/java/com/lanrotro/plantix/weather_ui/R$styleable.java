/*
 * Attribute table for SprayTimeIcon; index 0 selects sti_recommendation, its only entry.
 */
package com.lanrotro.plantix.weather_ui;

public final class R$styleable {
  public static int SprayTimeIcon_sti_recommendation = 0;

  public static int[] SprayTimeIcon = {
    2130969846
  };
}
