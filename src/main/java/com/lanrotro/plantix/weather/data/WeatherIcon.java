/*
 * Lists the weather conditions by key string, each with a large drawable, a small drawable and a
 * color resource, and finds the constant for a key.
 */
package com.lanrotro.plantix.weather.data;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

public enum WeatherIcon {
   /**
    * Constructor arguments are key, large icon, small icon, then color; swapping the two drawables
    * would show the wrong size.
    */
   CLEAR_DAY("clear-day", R.drawable.vec_weather_clear_day, R.drawable.ic_weather_clear_day, R.color.weather_clear_day),
   CLEAR_NIGHT("clear-night", R.drawable.vec_weather_clear_night, R.drawable.ic_weather_clear_night, R.color.weather_clear_night),
   RAIN("rain", R.drawable.vec_weather_rain, R.drawable.ic_weather_rain, R.color.weather_rain),
   SNOW("snow", R.drawable.vec_weather_snow, R.drawable.ic_weather_snow, R.color.weather_snow),
   SLEET("sleet", R.drawable.vec_weather_sleet, R.drawable.ic_weather_sleet, R.color.weather_sleet),
   WIND("wind", R.drawable.vec_weather_wind, R.drawable.ic_weather_wind, R.color.weather_wind),
   FOG("fog", R.drawable.vec_weather_fog, R.drawable.ic_weather_fog, R.color.weather_fog),
   CLOUDY("cloudy", R.drawable.vec_weather_cloudy, R.drawable.ic_weather_cloudy, R.color.weather_cloudy),
   PARTLY_CLOUDY_DAY("partly-cloudy-day", R.drawable.vec_weather_partly_cloudy_day, R.drawable.ic_weather_partly_cloudy_day, R.color.weather_partly_cloudy_day),
   PARTLY_CLOUDY_NIGHT("partly-cloudy-night", R.drawable.vec_weather_partly_cloudy_night, R.drawable.ic_weather_partly_cloudy_night, R.color.weather_partly_cloudy_night);

   public final int colorRes;
   public final int iconRes;
   public final String key;
   public final int smallIconRes;

   private WeatherIcon(String key, int iconRes, int smallIconRes, int colorRes) {
      this.key = key;
      this.iconRes = iconRes;
      this.smallIconRes = smallIconRes;
      this.colorRes = colorRes;
   }

   /**
    * Linear scan over the constants in declaration order; the first key that matches wins.
    */
   public static WeatherIcon byKey(String key) {
      WeatherIcon[] icons = values();
      int count = icons.length;

      for(int index = 0; index < count; ++index) {
         WeatherIcon icon = icons[index];
         if(icon.key.equals(key)) {
            return icon;
         }
      }

      // An unknown key is reported rather than thrown, and the method returns null, so callers
      // must handle a null icon. For example, byKey("hail") reports "Can't find WeatherIcon for
      // key 'hail'!" and yields null.
      CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("Can't find " + WeatherIcon.class.getSimpleName() + " for key '" + key + "'!"));
      return null;
   }
}
