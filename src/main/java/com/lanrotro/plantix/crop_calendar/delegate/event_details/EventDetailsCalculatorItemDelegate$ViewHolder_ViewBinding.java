/*
 * Looks up the calculator row's button by id and stores it on the holder's fertilizerCalcBtn
 * field, and unbind clears that field again. The binding keeps its holder in target until unbind
 * runs. A second unbind finds target null and throws IllegalStateException.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.home.ui.HomeCropActionButton;

public class EventDetailsCalculatorItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsCalculatorItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsCalculatorItemDelegate$ViewHolder_ViewBinding(EventDetailsCalculatorItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the inflated layout lacks this id or the view is not a
    // HomeCropActionButton; the quoted field name appears in that error.
    target.fertilizerCalcBtn = Utils.findRequiredViewAsType(source, R.id.event_details_fertilizer_calc_button, "field 'fertilizerCalcBtn'", HomeCropActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsCalculatorItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.fertilizerCalcBtn = null;
  }
}
