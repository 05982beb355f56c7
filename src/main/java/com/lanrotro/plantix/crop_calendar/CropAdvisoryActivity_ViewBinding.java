/*
 * Connects CropAdvisoryActivity to its layout. The constructor assigns the title, date, pager, tab
 * layout, crop icon and creation-state view stub to the activity's fields, and sends home-up
 * clicks to onBackPressed through a debouncing listener. unbind() clears those fields and removes
 * that listener exactly once, and throws if the bindings were already cleared.
 */
package com.lanrotro.plantix.crop_calendar;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldarix.GartenBank.preview.R;

public class CropAdvisoryActivity_ViewBinding implements Unbinder {
  public CropAdvisoryActivity target;

  /**
   * Holds the home-up view so that unbind can remove its listener.
   */
  public View view7f0a00b3;

  public CropAdvisoryActivity_ViewBinding(final CropAdvisoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_advisory_title, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.activity_crop_advisory_date, "field 'dateTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_crop_advisory_viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_crop_advisory_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.cropIcon = Utils.findRequiredViewAsType(source, R.id.activity_crop_advisory_cropIcon, "field 'cropIcon'", ImageView.class);
    // Bound as a ViewStub, so the layout it stands for is not inflated until inflate() is called
    // on it.
    target.advisoryCreationStateLayoutStub = Utils.findRequiredViewAsType(source, R.id.activity_crop_advisory_creationLayoutStub, "field 'advisoryCreationStateLayoutStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.activity_crop_advisory_homeUp, "method 'onBackPressed'");
    view7f0a00b3 = view;
    // DebouncingOnClickListener collapses quick repeated taps, so one double tap does not trigger
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    CropAdvisoryActivity target = this.target;
    // The guard makes unbind one-shot. target is captured in a local first so its fields can still
    // be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dateTv = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.cropIcon = null;
    target.advisoryCreationStateLayoutStub = null;

    // Removing the listener drops the reference that its anonymous class holds to the activity
    // through the captured target.
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
  }
}
