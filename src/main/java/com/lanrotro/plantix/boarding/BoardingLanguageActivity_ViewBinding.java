/*
 * Binds BoardingLanguageActivity's views and handles its agree button, which commits the chosen
 * language and moves boarding forward. A click reads the adapter's selected item, saves country
 * and language through the view model's repository, and tracks the choice. It then enables two
 * gallery components, turns crash reporting on and assigns any A/B test groups still unset. Last,
 * it opens the benefits screen. unbind clears the fields and the listener.
 */
package com.lanrotro.plantix.boarding;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.language.adapter.LanguageAdapter;
import com.lanrotro.plantix.language.model.LanguageSelectionItem;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.tracking.adjust.AdjustTracking;
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class BoardingLanguageActivity_ViewBinding implements Unbinder {
  public BoardingLanguageActivity target;

  public View view7f0a0075;

  @UiThread
  public BoardingLanguageActivity_ViewBinding(final BoardingLanguageActivity target,
      View source) {
    this.target = target;

    View view;
    target.languageList = Utils.findRequiredViewAsType(source, R.id.activity_boarding_language_list, "field 'languageList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_boarding_language_toolbar, "field 'toolbar'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_boarding_language_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.activity_boarding_language_subTitle, "field 'subTitle'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.activity_boarding_language_progress, "field 'progress'");
    target.boardingLegalContainer = Utils.findRequiredViewAsType(source, R.id.activity_boarding_language_legalContainer, "field 'boardingLegalContainer'", ViewGroup.class);
    target.legalText = Utils.findRequiredViewAsType(source, R.id.activity_boarding_language_textViewLegal, "field 'legalText'", TextView.class);
    // One lookup serves both the buttonAgree field and the click listener; castView checks that
    // the view is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.activity_boarding_language_buttonAgree, "field 'buttonAgree' and method 'onAcceptClicked'");
    target.buttonAgree = Utils.castView(view, R.id.activity_boarding_language_buttonAgree, "field 'buttonAgree'", MaterialButton.class);
    view7f0a0075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        LanguageAdapter adapter = target.adapter;
        int selectedPosition = adapter.currentSelectedPosition;
        LanguageSelectionItem selectedItem;
        // Any position outside 0 to getItemCount minus 1, such as -1, yields no item. The click
        // then does nothing, so nothing below is saved or tracked.
        if (selectedPosition < 0 || selectedPosition >= adapter.getItemCount()) {
          selectedItem = null;
        } else {
          selectedItem = adapter.items.get(selectedPosition);
        }
        if (selectedItem == null) {
          return;
        }

        BoardingLanguageViewModel viewModel = target.viewModel;
        BoardingLanguageViewModel.DeviceLanguageAndCountry deviceLanguage = viewModel.deviceLanguageSource.getValue();
        // Country and language are saved only when the device value is loaded and the user has
        // picked an ISO code. Otherwise this step is skipped, but tracking and the rest still run.
        // Both casts need the repository to be a UserRepositoryImpl, or they throw
        // ClassCastException.
        if (deviceLanguage != null && viewModel.userSelectedIso != null) {
          UserRepository userRepository = viewModel.userRepository;
          ((UserRepositoryImpl) userRepository).setUserCountry(deviceLanguage.country, true);
          UserRepository languageRepository = viewModel.userRepository;
          ((UserRepositoryImpl) languageRepository).setUserLanguage(viewModel.userSelectedIso, true);
        }

        Bundle params = new Bundle();
        // The tracked code comes from the adapter item, not from viewModel.userSelectedIso.
        params.putString("iso_code", selectedItem.iso);
        Firebase.track("boarding_accept_language", params);
        AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.BOARDING_ACCEPT_SELECTION, Firebase.hashedUserId);

        // Enable the gallery components
        Context context = App.get();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // Components are named by fully qualified class name within this package. DONT_KILL_APP
        // keeps the process running while the setting changes.
        packageManager.setComponentEnabledSetting(new ComponentName(packageName, "com.lanrotro.plantix.diagnoseImageFromGallery"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(packageName, "com.lanrotro.plantix.createPostFromGallery"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // The stored preference is set to true before Crashlytics and the Facebook SDK are set up.
        Preference<Boolean> crashReporting = PeatPreferences.CRASH_REPORTING_ON;
        ((PeatPreferences.PreferenceImpl) crashReporting).set(Boolean.TRUE);
        App.get().setupCrashlytics();
        App.get().setupFacebookSdk(true);

        // Assign A/B test groups once
        if (!((PeatPreferences.PreferenceImpl) PeatPreferences.AB_TEST_DO_NOT_SHOW_PHOTO_GUIDELINE_DIALOG).exists()) {
          // exists() guards each test, so a group stored by an earlier click is kept and reported
          // only once. Here, assignTestGroup(2) returning 2 maps to variant_a, and any other
          // result maps to control_group.
          String group = ABTestUtils.TabsColoring.assignTestGroup(2) == 2 ? "variant_a" : "control_group";
          ((PeatPreferences.PreferenceImpl) PeatPreferences.AB_TEST_DO_NOT_SHOW_PHOTO_GUIDELINE_DIALOG).set(group);
          UnifiedAnalytics.onTestingAssignGroup("no_photo_guideline_dialog", group);
        }
        if (!((PeatPreferences.PreferenceImpl) PeatPreferences.AB_TEST_SADE_ENTRANCE_LIST_ITEM).exists()) {
          // A true result from assignBasedOnRollOut(20) picks variant_a.
          String group = ABTestUtils.TabsColoring.assignBasedOnRollOut(20) ? "variant_a" : "control_group";
          ((PeatPreferences.PreferenceImpl) PeatPreferences.AB_TEST_SADE_ENTRANCE_LIST_ITEM).set(group);
          UnifiedAnalytics.onTestingAssignGroup("sade_entrance_list_item_v2", group);
        }
        if (!((PeatPreferences.PreferenceImpl) PeatPreferences.AB_TEST_APP_TABS_COLOR_VARIANT).exists()) {
          // This test's group comes from its own assignTestGroup(2) call, separate from the photo
          // guideline test's call.
          String group = ABTestUtils.TabsColoring.assignTestGroup(2) == 2 ? "variant_a" : "control_group";
          ((PeatPreferences.PreferenceImpl) PeatPreferences.AB_TEST_APP_TABS_COLOR_VARIANT).set(group);
          UnifiedAnalytics.onTestingAssignGroup("app_tab_design", group);
        }

        // This activity is not finished, so it stays beneath the benefits screen, which slides in
        // forward.
        BoardingBenefitsActivity.start(target);
        target.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingLanguageActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageList = null;
    target.toolbar = null;
    target.title = null;
    target.subTitle = null;
    target.progress = null;
    target.boardingLegalContainer = null;
    target.legalText = null;
    target.buttonAgree = null;

    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;
  }
}
