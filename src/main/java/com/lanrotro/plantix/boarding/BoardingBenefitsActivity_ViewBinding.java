/*
 * Binds BoardingBenefitsActivity's view fields from the given view tree and wires its next button;
 * unbind undoes both. Each lookup is required, so a layout missing one of these ids fails the
 * bind.
 */
package com.lanrotro.plantix.boarding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.boarding.activities.BoardingLocationPermissionActivity;
import com.lanrotro.plantix.ui.view.PageIndicatorSwitchView;

public class BoardingBenefitsActivity_ViewBinding implements Unbinder {
  public BoardingBenefitsActivity target;

  /**
   * Kept so unbind can detach the next button's click listener.
   */
  public View view7f0a0071;

  @UiThread
  public BoardingBenefitsActivity_ViewBinding(final BoardingBenefitsActivity target,
      View source) {
    this.target = target;

    View view;
    target.bgTop = Utils.findRequiredView(source, R.id.activity_boarding_benefits_top_bg, "field 'bgTop'");
    target.bgBtm = Utils.findRequiredView(source, R.id.activity_boarding_benefits_bottom_bg, "field 'bgBtm'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_boarding_benefits_viewPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.activity_boarding_benefits_slideIndicator, "field 'circleIndicator'", PageIndicatorSwitchView.class);
    view = Utils.findRequiredView(source, R.id.activity_boarding_benefits_next, "method 'onNextClick'");
    view7f0a0071 = view;
    // A click cancels auto-scroll before starting the location permission screen. This activity is
    // not finished here, so coming back runs onResume and restarts auto-scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPager.removeCallbacks(target.autoScrollRunnable);
        BoardingLocationPermissionActivity.start(target);
        target.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingBenefitsActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgTop = null;
    target.bgBtm = null;
    target.viewPager = null;
    target.circleIndicator = null;

    view7f0a0071.setOnClickListener(null);
    view7f0a0071 = null;
  }
}
