/*
 * Connects the two views of a preventive-images row to its holder and releases them again. The
 * constructor looks up the crop icon and the image pager by id in the inflated row and assigns
 * them to the holder's fields. It fails if either view is absent or of the wrong type, and unbind
 * reverses the assignments once.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.imagepager.ImagePagerView;

public class EventDetailsPreventiveItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventDetailsPreventiveItemDelegate.ViewHolder target;

  @UiThread
  public EventDetailsPreventiveItemDelegate$ViewHolder_ViewBinding(
      EventDetailsPreventiveItemDelegate.ViewHolder target, View source) {
    this.target = target;

    target.cropIcon = Utils.findRequiredViewAsType(source, R.id.event_details_preventive_images_item_crop, "field 'cropIcon'", AppCompatImageView.class);
    target.imagePagerView = Utils.findRequiredViewAsType(source, R.id.event_details_preventive_images_item_imagePager, "field 'imagePagerView'", ImagePagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsPreventiveItemDelegate.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropIcon = null;
    target.imagePagerView = null;
  }
}
