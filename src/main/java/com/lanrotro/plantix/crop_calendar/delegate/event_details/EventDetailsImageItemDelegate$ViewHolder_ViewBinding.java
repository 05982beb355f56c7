/*
 * Binds the image row's AppCompatImageView onto the holder's imageView field, and unbind clears it
 * again. The binding holds its holder in target until unbind. A second unbind finds target null
 * and throws IllegalStateException.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EventDetailsImageItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsImageItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsImageItemDelegate$ViewHolder_ViewBinding(EventDetailsImageItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if event_details_image_item lacks this id or the view is
    // not an AppCompatImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.event_details_image_imageView, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsImageItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
