/*
 * Links a farming tip key string to a tip and its title string resource.
 */
package com.lanrotro.plantix.weather.data;

import com.beldarix.GartenBank.preview.R;

public enum FarmingTip {
   Pesticide("chemical_plant_protection", R.string.weather_tip_pesticides),
   Fertilizer("fertilization_conventional", R.string.weather_tip_fertilizing),
   Weeding("weeding", R.string.weather_tip_weeding);

   public final String key;
   public final int title;

   private FarmingTip(String key, int title) {
      this.key = key;
      this.title = title;
   }

   /**
    * Scans the constants in declaration order and returns the first whose key equals the argument.
    * An unknown key returns null, and so does a null key, because equals(null) is false.
    */
   public static FarmingTip byKey(String key) {
      FarmingTip result = null;
      FarmingTip[] tips = values();
      int count = tips.length;
      int index = 0;

      while(true) {
         if(index < count) {
            FarmingTip tip = tips[index];
            if(!tip.key.equals(key)) {
               ++index;
               continue;
            }

            result = tip;
         }

         return result;
      }
   }
}
