/*
 * Connects a SettingsActivity to the views under a given root. The constructor looks up each
 * required view by id, assigns it to the activity's field, and hooks three buttons to activity
 * handler methods through debouncing click listeners. The three clickable views are kept in this
 * binding's own fields so that unbind can detach their listeners later. unbind reverses the
 * constructor by clearing the target, every assigned activity field and those listeners, and it
 * may run only once per binding.
 */
package com.lanrotro.plantix.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.SettingsButton;
import com.lanrotro.plantix.ui.view.SettingsCheckbox;

public class SettingsActivity_ViewBinding implements Unbinder {
      public SettingsActivity target;
      /**
       * Holds the language button so that unbind can remove its click listener. The two fields
       * below do the same for the country button and the licenses button.
       */
      public View view7f0a02d4;
      public View view7f0a02d3;
      public View view7f0a042a;

      public SettingsActivity_ViewBinding(final SettingsActivity settingsActivity, View view) {
            this.target = settingsActivity;
            // Each lookup fails at once if the id is missing or the view is not of the requested
            // class. The quoted text names the field or method, so the error points at the right
            // binding.
            settingsActivity.weatherUnitButton = Utils.findRequiredViewAsType(view, R.id.checkBox_weather_system, "field 'weatherUnitButton'", SettingsButton.class);
            // The save checkbox is only looked up and type-checked. The result is not assigned, so
            // the activity gets no reference to it and unbind has nothing to reset for it.
            Utils.findRequiredViewAsType(view, R.id.checkBox_save, "field 'checkBoxSave'", SettingsCheckbox.class);
            settingsActivity.checkBoxAnalytics = Utils.findRequiredViewAsType(view, R.id.checkBox_analytics, "field 'checkBoxAnalytics'", SettingsCheckbox.class);
            settingsActivity.checkBoxCrashlytics = Utils.findRequiredViewAsType(view, R.id.checkBox_crashlytics, "field 'checkBoxCrashlytics'", SettingsCheckbox.class);
            settingsActivity.notificationSettingsTitle = Utils.findRequiredView(view, R.id.title_notifications, "field 'notificationSettingsTitle'");
            settingsActivity.notificationForPostAnswers = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_for_post_answer, "field 'notificationForPostAnswers'", SettingsCheckbox.class);
            settingsActivity.notificationForUpvotes = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_upvotes, "field 'notificationForUpvotes'", SettingsCheckbox.class);
            settingsActivity.notificationForNewFollower = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_for_new_follower, "field 'notificationForNewFollower'", SettingsCheckbox.class);
            settingsActivity.notificationForFollowerPost = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_for_follower_post, "field 'notificationForFollowerPost'", SettingsCheckbox.class);
            settingsActivity.notificationForFollowerComment = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_for_follower_comment, "field 'notificationForFollowerComment'", SettingsCheckbox.class);
            settingsActivity.notificationForPopularPosts = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_for_popular_posts, "field 'notificationForPopularPosts'", SettingsCheckbox.class);
            settingsActivity.notificationWeather = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_weather, "field 'notificationWeather'", SettingsCheckbox.class);
            settingsActivity.notificationCropTopics = Utils.findRequiredViewAsType(view, R.id.checkBox_notific_for_cropTopics, "field 'notificationCropTopics'", SettingsCheckbox.class);
            // One lookup serves both the field and the click handler, so the description names
            // both. castView then checks the same view against SettingsButton before it is stored.
            View languageView = Utils.findRequiredView(view, R.id.fragment_settings_select_language, "field 'selectLanguage' and method 'onShowLanguageSelection'");
            settingsActivity.selectLanguage = Utils.castView(languageView, R.id.fragment_settings_select_language, "field 'selectLanguage'", SettingsButton.class);
            this.view7f0a02d4 = languageView;
            // The listener captures the activity and forwards the clicked view to
            // onShowLanguageSelection through a debouncing listener, which filters rapid repeated
            // taps before they reach the activity.
            languageView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clickedView) {
                        settingsActivity.onShowLanguageSelection(clickedView);
                  }
            });
            View countryView = Utils.findRequiredView(view, R.id.fragment_settings_select_country, "field 'selectCountrySetting' and method 'onShowCountrySelection'");
            settingsActivity.selectCountrySetting = Utils.castView(countryView, R.id.fragment_settings_select_country, "field 'selectCountrySetting'", SettingsButton.class);
            this.view7f0a02d3 = countryView;
            countryView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clickedView) {
                        settingsActivity.onShowCountrySelection(clickedView);
                  }
            });
            settingsActivity.appInfoBox = Utils.findRequiredViewAsType(view, R.id.appInfo, "field 'appInfoBox'", SettingsButton.class);
            // The licenses button is bound only for its click and is not assigned to any activity
            // field.
            View licensesView = Utils.findRequiredView(view, R.id.settings_open_source_licence_btn, "method 'openLicenses'");
            this.view7f0a042a = licensesView;
            licensesView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clickedView) {
                        settingsActivity.openLicenses(clickedView);
                  }
            });
      }

      @Override
      public void unbind() {
            SettingsActivity settingsActivity = this.target;
            // A null target means unbind already ran, so a second call fails with
            // IllegalStateException instead of touching the cleared fields.
            if (settingsActivity == null) {
                  throw new IllegalStateException("Bindings already cleared.");
            }
            // The target is cleared first, and the local copy is used for the remaining resets.
            this.target = null;
            settingsActivity.weatherUnitButton = null;
            settingsActivity.checkBoxAnalytics = null;
            settingsActivity.checkBoxCrashlytics = null;
            settingsActivity.notificationSettingsTitle = null;
            settingsActivity.notificationForPostAnswers = null;
            settingsActivity.notificationForUpvotes = null;
            settingsActivity.notificationForNewFollower = null;
            settingsActivity.notificationForFollowerPost = null;
            settingsActivity.notificationForFollowerComment = null;
            settingsActivity.notificationForPopularPosts = null;
            settingsActivity.notificationWeather = null;
            settingsActivity.notificationCropTopics = null;
            settingsActivity.selectLanguage = null;
            settingsActivity.selectCountrySetting = null;
            settingsActivity.appInfoBox = null;
            // Each anonymous listener holds the activity, so removing it before the view reference
            // is dropped keeps the view from pinning the activity after unbind.
            this.view7f0a02d4.setOnClickListener(null);
            this.view7f0a02d4 = null;
            this.view7f0a02d3.setOnClickListener(null);
            this.view7f0a02d3 = null;
            this.view7f0a042a.setOnClickListener(null);
            this.view7f0a042a = null;
      }
}
