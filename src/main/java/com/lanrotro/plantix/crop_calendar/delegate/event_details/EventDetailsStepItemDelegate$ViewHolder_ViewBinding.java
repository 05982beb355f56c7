/*
 * Binds the heading, image and body text views of a step row to its holder by id, and clears all
 * three again in unbind. Each lookup fails if the view is missing or of another type.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EventDetailsStepItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsStepItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsStepItemDelegate$ViewHolder_ViewBinding(
      EventDetailsStepItemDelegate.ViewHolder target, View source) {
    this.target = target;

    target.stepHead = Utils.findRequiredViewAsType(source, R.id.event_details_steps_head, "field 'stepHead'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.event_details_steps_imageView, "field 'image'", ImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.event_details_steps_text, "field 'textTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsStepItemDelegate.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled before the fields are cleared and this
    // check finds null on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepHead = null;
    target.image = null;
    target.textTv = null;
  }
}
