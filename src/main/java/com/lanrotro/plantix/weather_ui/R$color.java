/*
 * Color resource IDs, one for each of the ten weather conditions that the icon drawables also
 * cover. The fields are static but not final, so they can be reassigned.
 */
package com.lanrotro.plantix.weather_ui;

public final class R$color {
  public static int weather_clear_day = 2131100904;

  public static int weather_clear_night = 2131100905;

  public static int weather_cloudy = 2131100906;

  public static int weather_fog = 2131100907;

  public static int weather_partly_cloudy_day = 2131100908;

  public static int weather_partly_cloudy_night = 2131100909;

  public static int weather_rain = 2131100910;

  public static int weather_sleet = 2131100911;

  public static int weather_snow = 2131100912;

  public static int weather_wind = 2131100913;
}
