/*
 * Wires the single text view of a step-count row into its holder by id and clears it again on
 * unbind. The lookup fails if the view is missing or is not a TextView.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EventDetailsStepCountItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsStepCountItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsStepCountItemDelegate$ViewHolder_ViewBinding(
      EventDetailsStepCountItemDelegate.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.event_details_steps_count_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsStepCountItemDelegate.ViewHolder target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
