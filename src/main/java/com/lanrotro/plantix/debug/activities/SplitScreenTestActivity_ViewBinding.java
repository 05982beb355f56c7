/*
 * ButterKnife binding for SplitScreenTestActivity. The constructor resolves the activity's four
 * @BindView fields from source, checking the type of three of them. unbind nulls those fields and
 * throws IllegalStateException if called again.
 */
package com.lanrotro.plantix.debug.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.SplitScreen;
import com.lanrotro.plantix.ui.zoomable_image.ZoomableImagePager;

public class SplitScreenTestActivity_ViewBinding implements Unbinder {
  public SplitScreenTestActivity target;

  public SplitScreenTestActivity_ViewBinding(SplitScreenTestActivity target, View source) {
    this.target = target;

    target.splitView = Utils.findRequiredViewAsType(source, R.id.splitView, "field 'splitView'", SplitScreen.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", ZoomableImagePager.class);
    target.topImages = Utils.findRequiredViewAsType(source, R.id.top_image_pager, "field 'topImages'", ZoomableImagePager.class);
    // switchOrientation is a plain View, so findRequiredView is used without a type check.
    target.switchOrientation = Utils.findRequiredView(source, R.id.switchOrientation, "field 'switchOrientation'");
  }

  @Override
  public void unbind() {
    SplitScreenTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the bindings as cleared, so a later unbind throws.
    this.target = null;

    target.splitView = null;
    target.imagePager = null;
    target.topImages = null;
    target.switchOrientation = null;
  }
}
