/*
 * Looks up the filter header's chip group, title and button in a row view and stores them in the
 * holder; unbind nulls them.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.SingleLineChipGroup;

public class FilterHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public FilterHeadItemDelegate.ViewHolder target;

  @UiThread
  public FilterHeadItemDelegate$ViewHolder_ViewBinding(FilterHeadItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The typed lookups throw if the view is missing or is not of the given class.
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.post_filter_item_chips, "field 'chipGroup'", SingleLineChipGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.post_filter_item_title, "field 'title'", TextView.class);
    // The button is only required to be a View.
    target.button = Utils.findRequiredView(source, R.id.post_filter_item_btn, "field 'button'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterHeadItemDelegate.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the holder no longer refers to the row's views.
    target.chipGroup = null;
    target.title = null;
    target.button = null;
  }
}
