/*
 * Binds the weather activity's content list and swipe-refresh layout by id into its fields, and
 * clears them again on unbind.
 */
package com.lanrotro.plantix.weather.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class WeatherActivity_ViewBinding implements Unbinder {
   public WeatherActivity target;

   public WeatherActivity_ViewBinding(WeatherActivity target, View view) {
      this.target = target;
      // A missing view or a view of the wrong type makes findRequiredViewAsType fail at once, with
      // the quoted field name in the error.
      target.content = Utils.findRequiredViewAsType(view, R.id.activity_weather_contentRv, "field 'content'", RecyclerView.class);
      target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.activity_weather_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
   }

   @Override
   public void unbind() {
      WeatherActivity target = this.target;
      // Unbinding twice throws, because target is cleared on the first call.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.content = null;
         target.swipeRefreshLayout = null;
      }
   }
}
