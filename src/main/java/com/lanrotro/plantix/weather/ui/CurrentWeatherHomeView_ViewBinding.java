/*
 * Binds the seven child views of the home weather view by id into its fields, checking each type,
 * and clears all of them on unbind.
 */
package com.lanrotro.plantix.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CurrentWeatherHomeView_ViewBinding implements Unbinder {
   public CurrentWeatherHomeView target;

   /**
    * Each lookup fails at once if the id is missing or the view has another type, and the error
    * names the field it was bound for.
    */
   public CurrentWeatherHomeView_ViewBinding(CurrentWeatherHomeView target, View view) {
      this.target = target;
      target.dateTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_home_date, "field 'dateTv'", TextView.class);
      target.temperatureTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_home_temperature, "field 'temperatureTv'", TextView.class);
      target.sunsetTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_home_sunset, "field 'sunsetTv'", TextView.class);
      target.activityTipTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_home_activityTip, "field 'activityTipTv'", TextView.class);
      target.summaryTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_home_summary, "field 'summaryTv'", TextView.class);
      target.rainProbTv = Utils.findRequiredViewAsType(view, R.id.weather_currently_home_rain_prob, "field 'rainProbTv'", TextView.class);
      target.iconImageView = Utils.findRequiredViewAsType(view, R.id.weather_currently_home_icon, "field 'iconImageView'", ImageView.class);
   }

   @Override
   public void unbind() {
      CurrentWeatherHomeView target = this.target;
      // A second unbind throws, because the first call clears target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before the fields, so a repeated call hits the check above even if
         // the view is still in use.
         this.target = null;
         target.dateTv = null;
         target.temperatureTv = null;
         target.sunsetTv = null;
         target.activityTipTv = null;
         target.summaryTv = null;
         target.rainProbTv = null;
         target.iconImageView = null;
      }
   }
}
