/*
 * Fills the name label and image fields of a PreventiveEventItemDelegate.ViewHolder from its row
 * view, and nulls both on unbind, which may run only once.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PreventiveEventItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public PreventiveEventItemDelegate.ViewHolder target;

  public PreventiveEventItemDelegate$ViewHolder_ViewBinding(
      PreventiveEventItemDelegate.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.crop_advisory_preventive_item_name, "field 'name'", TextView.class);
    // Requires an AppCompatImageView at this id to match the holder's field type; a missing or
    // different view throws.
    target.image = Utils.findRequiredViewAsType(source, R.id.crop_advisory_preventive_item_image, "field 'image'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PreventiveEventItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.name = null;
    target.image = null;
  }
}
