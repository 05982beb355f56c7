/*
 * Assigns the image, more button, category label and title views of an
 * EventItemDelegate.ViewHolder from its row view, and nulls them on unbind. The holder's
 * constructor reads image right after this runs to get its corner radii.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.RoundedCornerImageView;

public class EventItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventItemDelegate.ViewHolder target;

  public EventItemDelegate$ViewHolder_ViewBinding(EventItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Must be a RoundedCornerImageView because the holder calls setCornerRad on it; a missing id
    // or a mismatched type throws here.
    target.image = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_event_item_image, "field 'image'", RoundedCornerImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_event_item_moreBtn, "field 'moreBtn'", MaterialButton.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_event_item_type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_event_item_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    EventItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.moreBtn = null;
    target.type = null;
    target.title = null;
  }
}
