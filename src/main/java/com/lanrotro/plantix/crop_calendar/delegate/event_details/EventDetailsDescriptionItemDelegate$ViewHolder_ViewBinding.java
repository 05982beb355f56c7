/*
 * Binds the description row's four TextViews (week, date, title and body) from the inflated layout
 * onto the holder's fields, and unbind nulls all four. The constructor keeps the holder in target.
 * unbind clears target first, so calling it twice throws IllegalStateException.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EventDetailsDescriptionItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsDescriptionItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsDescriptionItemDelegate$ViewHolder_ViewBinding(EventDetailsDescriptionItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id or holds something
    // other than a TextView, so all four ids must be in event_details_description_item.
    target.weekText = Utils.findRequiredViewAsType(source, R.id.event_details_description_week, "field 'weekText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.event_details_description_date, "field 'date'", TextView.class);
    target.descriptionTitleTv = Utils.findRequiredViewAsType(source, R.id.event_details_description_title, "field 'descriptionTitleTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.event_details_description_text, "field 'descriptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsDescriptionItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekText = null;
    target.date = null;
    target.descriptionTitleTv = null;
    target.descriptionTv = null;
  }
}
