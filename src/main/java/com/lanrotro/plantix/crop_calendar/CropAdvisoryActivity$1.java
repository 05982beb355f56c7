/*
 * Reports page changes in the crop advisory pager to tracking. Selecting page 0 logs
 * guide_select_by_category and page 1 logs guide_select_by_stage, each with the crop key as
 * crop_id. Other positions and scroll callbacks record nothing.
 */
package com.lanrotro.plantix.crop_calendar;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.lanrotro.plantix.tracking.Firebase;

public class CropAdvisoryActivity$1 implements ViewPager.OnPageChangeListener {
  public final CropAdvisoryActivity activity;

  public CropAdvisoryActivity$1(CropAdvisoryActivity activity) {
    this.activity = activity;
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public void onPageSelected(int position) {
    if (position == 1) {
      Bundle trackingBundle = new Bundle();
      // activity.crop is read at the moment of selection, so it must be set before the pager can
      // change pages.
      trackingBundle.putString("crop_id", this.activity.crop.key);
      Firebase.track("guide_select_by_stage", trackingBundle);
      return;
    } 
    if (position == 0) {
      Bundle trackingBundle = new Bundle();
      trackingBundle.putString("crop_id", this.activity.crop.key);
      Firebase.track("guide_select_by_category", trackingBundle);
    }
  }
}
