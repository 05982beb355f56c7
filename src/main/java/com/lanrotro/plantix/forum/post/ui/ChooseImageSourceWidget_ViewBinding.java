/*
 * Assigns the sheet widget's inner picker view from the inflated layout by id, and nulls it on
 * unbind, which throws if called a second time.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class ChooseImageSourceWidget_ViewBinding implements Unbinder {
  public ChooseImageSourceWidget target;

  @UiThread
  public ChooseImageSourceWidget_ViewBinding(ChooseImageSourceWidget target, View source) {
    this.target = target;

    // The widget's constructor reads the peek height from this field, so this lookup must succeed
    // before that.
    target.widgetView = Utils.findRequiredViewAsType(source, R.id.widgetView, "field 'widgetView'", ChooseImageSourceWidgetView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseImageSourceWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetView = null;
  }
}
