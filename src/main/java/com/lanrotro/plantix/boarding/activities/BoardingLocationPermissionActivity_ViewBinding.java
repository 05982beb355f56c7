/*
 * Finds the two buttons of the location permission screen, assigns them to the activity's fields
 * and attaches their click behaviour, then detaches everything in unbind. The allow button tracks
 * the tap, starts the location request and disables itself until onResume enables it again. Skip
 * tracks the tap and goes straight to crop selection.
 */
package com.lanrotro.plantix.boarding.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.tracking.Firebase;

public class BoardingLocationPermissionActivity_ViewBinding implements Unbinder {
  public BoardingLocationPermissionActivity target;

  /**
   * Kept so unbind can remove the allow button's listener.
   */
  public View view7f0a00e2;

  /**
   * Kept so unbind can remove the skip button's listener.
   */
  public View view7f0a00e5;

  public BoardingLocationPermissionActivity_ViewBinding(final BoardingLocationPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_location_permission_allowBtn, "field 'grandBtn' and method 'onGrandBtnClicked'");
    target.grandBtn = Utils.castView(view, R.id.activity_location_permission_allowBtn, "field 'grandBtn'", AppCompatButton.class);
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Firebase.track("boarding_grand_location_permission", null);
        target.startRequestingLocation();
        // Disabled after the request starts; the activity's onResume is what enables it again.
        target.grandBtn.setEnabled(false);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_location_permission_skipBtn, "field 'skipBtn' and method 'onSkipClicked'");
    target.skipBtn = Utils.castView(view, R.id.activity_location_permission_skipBtn, "field 'skipBtn'", AppCompatButton.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Firebase.track("boarding_skip_location_permission", null);
        target.startCropSelection();
      }
    });
  }

  @Override
  public void unbind() {
    BoardingLocationPermissionActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grandBtn = null;
    target.skipBtn = null;

    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
  }
}
