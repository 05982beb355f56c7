/*
 * Binder for a page slider dialog: the constructor stores the target, then looks up the required
 * page indicator view by id, checking it is a PageIndicatorSwitchView.
 */
package com.lanrotro.plantix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.PageIndicatorSwitchView;

public class PageSliderDialog_ViewBinding implements Unbinder {
  public PageSliderDialog target;

  public PageSliderDialog_ViewBinding(PageSliderDialog target, View source) {
    this.target = target;

    // The target has no field to take the indicator view
    PageIndicatorSwitchView circleIndicator = Utils.findRequiredViewAsType(source, R.id.dialog_page_slideIndicator, "field 'circleIndicator'", PageIndicatorSwitchView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
