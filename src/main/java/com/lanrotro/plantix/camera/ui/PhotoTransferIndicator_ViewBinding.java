/*
 * ButterKnife binding that looks up the indicator's three child views by id when it is constructed
 * and clears them on unbind, which may run only once per binding.
 */
package com.lanrotro.plantix.camera.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;

public class PhotoTransferIndicator_ViewBinding implements Unbinder {
  private PhotoTransferIndicator target;

  @UiThread
  public PhotoTransferIndicator_ViewBinding(PhotoTransferIndicator target) {
    // The single-argument form searches for the children inside the target itself, because the
    // indicator both owns the fields and contains the child views.
    this(target, target);
  }

  @UiThread
  public PhotoTransferIndicator_ViewBinding(PhotoTransferIndicator target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or a view
    // has the wrong type, so the layout and these ids must stay in sync.
    target.icon = Utils.findRequiredViewAsType(source, R.id.photo_transfer_indicator_icon, "field 'icon'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.photo_transfer_indicator_progress, "field 'progress'", ProgressBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.photo_transfer_indicator_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoTransferIndicator target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.progress = null;
    target.text = null;
  }
}
