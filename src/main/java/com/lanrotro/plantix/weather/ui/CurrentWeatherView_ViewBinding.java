/*
 * Binds the child views of the full current-weather view by id into its fields and sets all of
 * them to null on unbind. The eight text and image views are type-checked, while the background is
 * kept as a plain View.
 */
package com.lanrotro.plantix.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CurrentWeatherView_ViewBinding implements Unbinder {
   public CurrentWeatherView target;

   public CurrentWeatherView_ViewBinding(CurrentWeatherView target, View view) {
      this.target = target;
      // Each typed lookup fails at once if the id is missing or the view has another class, and
      // the error names the field.
      target.dateTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_date, "field 'dateTv'", TextView.class);
      target.temperatureTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_temperature, "field 'temperatureTv'", TextView.class);
      target.minMaxTemperatureTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_minMaxTemperatures, "field 'minMaxTemperatureTv'", TextView.class);
      target.sunsetTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_sunset, "field 'sunsetTv'", TextView.class);
      target.activityTipTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_activityTip, "field 'activityTipTv'", TextView.class);
      target.summaryTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_summary, "field 'summaryTv'", TextView.class);
      target.rainProbTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_rain_prob, "field 'rainProbTv'", TextView.class);
      target.iconImageView = Utils.findRequiredViewAsType(view, R.id.weather_currently_icon, "field 'iconImageView'", ImageView.class);
      // The background is looked up without a type, so any view class works here, but a missing id
      // still fails.
      target.background = Utils.findRequiredView(view, R.id.weather_currently_background, "field 'background'");
   }

   @Override
   public void unbind() {
      CurrentWeatherView target = this.target;
      // Unbinding is allowed only once; after target is cleared, a further call throws
      // IllegalStateException.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Every field set in the constructor is cleared here, including background, so the view
         // keeps no references to the old views.
         target.dateTv = null;
         target.temperatureTv = null;
         target.minMaxTemperatureTv = null;
         target.sunsetTv = null;
         target.activityTipTv = null;
         target.summaryTv = null;
         target.rainProbTv = null;
         target.iconImageView = null;
         target.background = null;
      }
   }
}
