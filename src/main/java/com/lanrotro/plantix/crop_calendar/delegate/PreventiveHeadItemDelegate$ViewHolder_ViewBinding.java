/*
 * Assigns the banner TextView of a PreventiveHeadItemDelegate.ViewHolder from its row view and
 * nulls it on unbind.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PreventiveHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public PreventiveHeadItemDelegate.ViewHolder target;

  public PreventiveHeadItemDelegate$ViewHolder_ViewBinding(
      PreventiveHeadItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view there is not a TextView.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.crop_advisory_preventive_head_item_text, "field 'textTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PreventiveHeadItemDelegate.ViewHolder target = this.target;
    // A repeated unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
  }
}
