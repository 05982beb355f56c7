/*
 * Finds the image, title and content views of an EventCategoryItemDelegate.ViewHolder in its row
 * view and assigns them to the holder's fields. unbind nulls all three fields and may run only
 * once.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class EventCategoryItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public EventCategoryItemDelegate.ViewHolder target;

  public EventCategoryItemDelegate$ViewHolder_ViewBinding(EventCategoryItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.crop_advisory_category_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.crop_advisory_category_item_title, "field 'title'", TextView.class);
    // content is fetched as a plain ViewGroup, so any container type at this id passes the type
    // check.
    target.content = Utils.findRequiredViewAsType(source, R.id.crop_advisory_category_item_content, "field 'content'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EventCategoryItemDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw above.
    this.target = null;

    target.image = null;
    target.title = null;
    target.content = null;
  }
}
