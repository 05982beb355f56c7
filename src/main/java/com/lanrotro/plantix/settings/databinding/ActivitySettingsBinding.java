/*
 * Holds typed references to each view of the settings screen layout, so callers reach the toolbar,
 * section titles, checkboxes and buttons without repeated lookups. Both inflate overloads end in
 * bind, and bind can also be called directly on a root that is already inflated. bind looks up
 * every child by resource id in a fixed order and builds the holder only when all of them are
 * found. The first id that is not found stops the lookup with a NullPointerException naming that
 * id. All fields are final and set once in the constructor, so a holder always refers to a single
 * layout instance.
 */
package com.lanrotro.plantix.settings.databinding;

import com.lanrotro.plantix.settings.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.ui.view.SettingsButton;
import com.lanrotro.plantix.ui.view.SettingsCheckbox;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SettingsButton appVersionTextBox;

  @NonNull
  public final SettingsButton countrySelectionButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for debugPongButton.
   */
  @NonNull
  public final View debugPingButton;

  @NonNull
  public final View debugPongButton;

  @NonNull
  public final SettingsCheckbox disableAnalyticsCheckBox;

  @NonNull
  public final SettingsCheckbox disableCrashReportsCheckBox;

  @NonNull
  public final SettingsButton languageSelectionButton;

  @NonNull
  public final SettingsCheckbox notificationCommunityUpVotesCheckBox;

  @NonNull
  public final SettingsCheckbox notificationCropTopicsCheckBox;

  @NonNull
  public final SettingsCheckbox notificationDailyWeatherCheckBox;

  @NonNull
  public final SettingsCheckbox notificationFollowerCommentedCheckBox;

  @NonNull
  public final SettingsCheckbox notificationFollowerPostedCheckBox;

  @NonNull
  public final SettingsCheckbox notificationNewFollowerCheckBox;

  @NonNull
  public final SettingsCheckbox notificationPopularPostsCheckBox;

  @NonNull
  public final SettingsCheckbox notificationPostAnsweredCheckBox;

  @NonNull
  public final SettingsButton settingsOpenSourceLicenceBtn;

  @NonNull
  public final TextView titleGeneral;

  @NonNull
  public final TextView titleNotifications;

  @NonNull
  public final TextView titleOther;

  @NonNull
  public final TextView titleWeather;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SettingsButton weatherUnitSelectionButton;

  /**
   * Stores the references exactly as passed and checks none of them for null, so a caller other
   * than bind must supply views it has already found.
   */
  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsButton appVersionTextBox, @NonNull SettingsButton countrySelectionButton,
      @NonNull View debugPingButton, @NonNull View debugPongButton,
      @NonNull SettingsCheckbox disableAnalyticsCheckBox,
      @NonNull SettingsCheckbox disableCrashReportsCheckBox,
      @NonNull SettingsButton languageSelectionButton,
      @NonNull SettingsCheckbox notificationCommunityUpVotesCheckBox,
      @NonNull SettingsCheckbox notificationCropTopicsCheckBox,
      @NonNull SettingsCheckbox notificationDailyWeatherCheckBox,
      @NonNull SettingsCheckbox notificationFollowerCommentedCheckBox,
      @NonNull SettingsCheckbox notificationFollowerPostedCheckBox,
      @NonNull SettingsCheckbox notificationNewFollowerCheckBox,
      @NonNull SettingsCheckbox notificationPopularPostsCheckBox,
      @NonNull SettingsCheckbox notificationPostAnsweredCheckBox,
      @NonNull SettingsButton settingsOpenSourceLicenceBtn, @NonNull TextView titleGeneral,
      @NonNull TextView titleNotifications, @NonNull TextView titleOther,
      @NonNull TextView titleWeather, @NonNull MaterialToolbar toolbar,
      @NonNull SettingsButton weatherUnitSelectionButton) {
    this.rootView = rootView;
    this.appVersionTextBox = appVersionTextBox;
    this.countrySelectionButton = countrySelectionButton;
    this.debugPingButton = debugPingButton;
    this.debugPongButton = debugPongButton;
    this.disableAnalyticsCheckBox = disableAnalyticsCheckBox;
    this.disableCrashReportsCheckBox = disableCrashReportsCheckBox;
    this.languageSelectionButton = languageSelectionButton;
    this.notificationCommunityUpVotesCheckBox = notificationCommunityUpVotesCheckBox;
    this.notificationCropTopicsCheckBox = notificationCropTopicsCheckBox;
    this.notificationDailyWeatherCheckBox = notificationDailyWeatherCheckBox;
    this.notificationFollowerCommentedCheckBox = notificationFollowerCommentedCheckBox;
    this.notificationFollowerPostedCheckBox = notificationFollowerPostedCheckBox;
    this.notificationNewFollowerCheckBox = notificationNewFollowerCheckBox;
    this.notificationPopularPostsCheckBox = notificationPopularPostsCheckBox;
    this.notificationPostAnsweredCheckBox = notificationPostAnsweredCheckBox;
    this.settingsOpenSourceLicenceBtn = settingsOpenSourceLicenceBtn;
    this.titleGeneral = titleGeneral;
    this.titleNotifications = titleNotifications;
    this.titleOther = titleOther;
    this.titleWeather = titleWeather;
    this.toolbar = toolbar;
    this.weatherUnitSelectionButton = weatherUnitSelectionButton;
  }

  /**
   * Returns the root stored at construction, the same instance on every call, which is the view a
   * caller places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the layout root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the returned view
    // is the layout root itself rather than the parent; a non-null parent still supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done by hand here; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, but the lookups only search below root, so the parent's
    // other children never match.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the error path below;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.app_version_text_box;
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // view carries it.
      SettingsButton appVersionTextBox = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextBox == null) {
        break missingId;
      }

      id = R.id.country_selection_button;
      SettingsButton countrySelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectionButton == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type with this id is accepted, unlike the typed
      // lookups around it.
      id = R.id.debug_ping_button;
      View debugPingButton = ViewBindings.findChildViewById(rootView, id);
      if (debugPingButton == null) {
        break missingId;
      }

      id = R.id.debug_pong_button;
      View debugPongButton = ViewBindings.findChildViewById(rootView, id);
      if (debugPongButton == null) {
        break missingId;
      }

      id = R.id.disable_analytics_check_box;
      SettingsCheckbox disableAnalyticsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (disableAnalyticsCheckBox == null) {
        break missingId;
      }

      id = R.id.disable_crash_reports_check_box;
      SettingsCheckbox disableCrashReportsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (disableCrashReportsCheckBox == null) {
        break missingId;
      }

      id = R.id.language_selection_button;
      SettingsButton languageSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionButton == null) {
        break missingId;
      }

      id = R.id.notification_community_up_votes_check_box;
      SettingsCheckbox notificationCommunityUpVotesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationCommunityUpVotesCheckBox == null) {
        break missingId;
      }

      id = R.id.notification_crop_topics_check_box;
      SettingsCheckbox notificationCropTopicsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationCropTopicsCheckBox == null) {
        break missingId;
      }

      id = R.id.notification_daily_weather_check_box;
      SettingsCheckbox notificationDailyWeatherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationDailyWeatherCheckBox == null) {
        break missingId;
      }

      id = R.id.notification_follower_commented_check_box;
      SettingsCheckbox notificationFollowerCommentedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationFollowerCommentedCheckBox == null) {
        break missingId;
      }

      id = R.id.notification_follower_posted_check_box;
      SettingsCheckbox notificationFollowerPostedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationFollowerPostedCheckBox == null) {
        break missingId;
      }

      id = R.id.notification_new_follower_check_box;
      SettingsCheckbox notificationNewFollowerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewFollowerCheckBox == null) {
        break missingId;
      }

      id = R.id.notification_popular_posts_check_box;
      SettingsCheckbox notificationPopularPostsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopularPostsCheckBox == null) {
        break missingId;
      }

      id = R.id.notification_post_answered_check_box;
      SettingsCheckbox notificationPostAnsweredCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notificationPostAnsweredCheckBox == null) {
        break missingId;
      }

      id = R.id.settings_open_source_licence_btn;
      SettingsButton settingsOpenSourceLicenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsOpenSourceLicenceBtn == null) {
        break missingId;
      }

      id = R.id.title_general;
      TextView titleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (titleGeneral == null) {
        break missingId;
      }

      id = R.id.title_notifications;
      TextView titleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (titleNotifications == null) {
        break missingId;
      }

      id = R.id.title_other;
      TextView titleOther = ViewBindings.findChildViewById(rootView, id);
      if (titleOther == null) {
        break missingId;
      }

      id = R.id.title_weather;
      TextView titleWeather = ViewBindings.findChildViewById(rootView, id);
      if (titleWeather == null) {
        break missingId;
      }

      // The toolbar is one of the required views, so a layout variant without it fails the whole
      // bind rather than leaving this field unset.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weather_unit_selection_button;
      SettingsButton weatherUnitSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherUnitSelectionButton == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share a type, so swapping
      // two of them would compile and silently bind the wrong widgets.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, appVersionTextBox,
          countrySelectionButton, debugPingButton, debugPongButton, disableAnalyticsCheckBox,
          disableCrashReportsCheckBox, languageSelectionButton,
          notificationCommunityUpVotesCheckBox, notificationCropTopicsCheckBox,
          notificationDailyWeatherCheckBox, notificationFollowerCommentedCheckBox,
          notificationFollowerPostedCheckBox, notificationNewFollowerCheckBox,
          notificationPopularPostsCheckBox, notificationPostAnsweredCheckBox,
          settingsOpenSourceLicenceBtn, titleGeneral, titleNotifications, titleOther, titleWeather,
          toolbar, weatherUnitSelectionButton);
    }
    // getResourceName turns the numeric id into its package:id/entry form for the message; an id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. For example, if title_other is absent, the 18
    // lookups before it succeed, id holds R.id.title_other at the break, the message ends in
    // id/title_other, and the later views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
