/*
 * Binds the fragment's five view fields by their ids from the inflated view and clears them all on
 * unbind.
 */
package com.lanrotro.plantix.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.zoomable_image.ZoomableImagePager;

public class FullscreenImageFragment_ViewBinding implements Unbinder {
  public FullscreenImageFragment target;

  @UiThread
  public FullscreenImageFragment_ViewBinding(FullscreenImageFragment target, View source) {
    this.target = target;

    // Fails right away if a view with this id is missing or has another type; the field name
    // string appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.positionIndicator = Utils.findRequiredViewAsType(source, R.id.dialog_detailed_image_position_indicator, "field 'positionIndicator'", TextView.class);
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.dialog_detailed_image_caption, "field 'captionTextView'", TextView.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.dialog_detailed_image_pager, "field 'imagePager'", ZoomableImagePager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenImageFragment target = this.target;
    // Unbinding is single use: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.positionIndicator = null;
    target.captionTextView = null;
    target.imagePager = null;
  }
}
