/*
 * Binds the weather card's views from an inflated layout into the fields of
 * HomeWeatherItemDelegate.ViewHolder, and nulls them on unbind. Each lookup is required, so a
 * missing id or a mismatched type throws during construction instead of leaving a null field.
 * unbind can be called only once.
 */
package com.lanrotro.plantix.home.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.weather.ui.CurrentWeatherHomeView;

public class HomeWeatherItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a later unbind throws on that.
     */
    public HomeWeatherItemDelegate.ViewHolder target;

    public HomeWeatherItemDelegate$ViewHolder_ViewBinding(HomeWeatherItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.weatherView = Utils.findRequiredViewAsType(source, R.id.home_item_weather_view, "field 'weatherView'", CurrentWeatherHomeView.class);
        // The permission group and the progress indicator are looked up as plain Views because the
        // delegate only toggles their visibility.
        target.permissionContent = Utils.findRequiredView(source, R.id.home_item_weather_permissionGroup, "field 'permissionContent'");
        target.permissionText = Utils.findRequiredViewAsType(source, R.id.home_item_weather_permissionText, "field 'permissionText'", TextView.class);
        target.permissionBtn = Utils.findRequiredViewAsType(source, R.id.home_item_weather_permissionBtn, "field 'permissionBtn'", AppCompatButton.class);
        target.progress = Utils.findRequiredView(source, R.id.home_item_weather_progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        HomeWeatherItemDelegate.ViewHolder target = this.target;
        // A second unbind fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.weatherView = null;
        target.permissionContent = null;
        target.permissionText = null;
        target.permissionBtn = null;
        target.progress = null;
    }
}
