/*
 * Binds the learn-more row's button onto the holder's button field, and unbind nulls it.
 * findRequiredView does no type check, which matches the field's plain View type. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EventDetailsLearnMoreItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsLearnMoreItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsLearnMoreItemDelegate$ViewHolder_ViewBinding(
      EventDetailsLearnMoreItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if event_details_learn_more lacks this id.
    target.button = Utils.findRequiredView(source, R.id.event_details_learn_more_btn, "field 'button'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsLearnMoreItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
