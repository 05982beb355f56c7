/*
 * Wires the settings screen's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one looks up each id under the given source view and assigns it to the matching
 * field of target. unbind nulls every field the constructor set and may be called only once.
 */
package com.lanrotro.plantix.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches the whole window, so the layout must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each lookup is required: Butter Knife's helper throws if the id is missing or the view
        // is not of the given class, and the quoted field name goes into that error message.
        target.checkBoxWifi = Utils.findRequiredViewAsType(source, R.id.checkBox_wifi, "field 'checkBoxWifi'", SwitchCompat.class);
        target.checkBoxWeatherUnitSystem = Utils.findRequiredViewAsType(source, R.id.checkBox_weather_system, "field 'checkBoxWeatherUnitSystem'", SwitchCompat.class);
        target.checkBoxWeatherBgSync = Utils.findRequiredViewAsType(source, R.id.checkBox_weather_bg_sync, "field 'checkBoxWeatherBgSync'", SwitchCompat.class);
        target.checkBoxSave = Utils.findRequiredViewAsType(source, R.id.checkBox_save, "field 'checkBoxSave'", SwitchCompat.class);
        target.checkBoxPush = Utils.findRequiredViewAsType(source, R.id.checkBox_push, "field 'checkBoxPush'", SwitchCompat.class);
        target.checkBoxAnalytics = Utils.findRequiredViewAsType(source, R.id.checkBox_analytics, "field 'checkBoxAnalytics'", SwitchCompat.class);
        target.checkboxCameraResponse = Utils.findRequiredViewAsType(source, R.id.checkBox_camera_response, "field 'checkboxCameraResponse'", SwitchCompat.class);
        // Fields declared as plain View need no cast, so the untyped lookup is used.
        target.selectLanguage = Utils.findRequiredView(source, R.id.fragment_settings_select_language, "field 'selectLanguage'");
        target.languageText = Utils.findRequiredViewAsType(source, R.id.fragment_settings_select_language_text, "field 'languageText'", TextView.class);
        target.selectCountry = Utils.findRequiredView(source, R.id.fragment_settings_select_country, "field 'selectCountry'");
        target.countryText = Utils.findRequiredViewAsType(source, R.id.fragment_settings_select_country_text, "field 'countryText'", TextView.class);
        target.uploadCount = Utils.findRequiredViewAsType(source, R.id.uploadCount, "field 'uploadCount'", LinearLayout.class);
        target.uploadDivider = Utils.findRequiredView(source, R.id.uploadDivider, "field 'uploadDivider'");
        target.cameraResponseDivider = Utils.findRequiredView(source, R.id.camera_response_divider, "field 'cameraResponseDivider'");
        target.uploadCounter = Utils.findRequiredViewAsType(source, R.id.uploadCountText, "field 'uploadCounter'", TextView.class);
        target.appInfoText = Utils.findRequiredViewAsType(source, R.id.appInfoText, "field 'appInfoText'", TextView.class);
        target.appInfoBox = Utils.findRequiredView(source, R.id.appInfo, "field 'appInfoBox'");
        target.cameraResponseBox = Utils.findRequiredView(source, R.id.camera_response_box, "field 'cameraResponseBox'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a second unbind finds null and throws instead
        // of clearing twice.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields set in the constructor, so the activity no longer holds references
        // to these views.
        target.checkBoxWifi = null;
        target.checkBoxWeatherUnitSystem = null;
        target.checkBoxWeatherBgSync = null;
        target.checkBoxSave = null;
        target.checkBoxPush = null;
        target.checkBoxAnalytics = null;
        target.checkboxCameraResponse = null;
        target.selectLanguage = null;
        target.languageText = null;
        target.selectCountry = null;
        target.countryText = null;
        target.uploadCount = null;
        target.uploadDivider = null;
        target.cameraResponseDivider = null;
        target.uploadCounter = null;
        target.appInfoText = null;
        target.appInfoBox = null;
        target.cameraResponseBox = null;
    }
}
