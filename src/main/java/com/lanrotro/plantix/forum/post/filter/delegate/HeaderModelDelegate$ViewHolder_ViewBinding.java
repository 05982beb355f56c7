/*
 * Looks up the header text view by id for a HeaderModelDelegate view holder and assigns it to
 * headerTv, failing if the layout lacks it. Unbind drops that reference again.
 */
package com.lanrotro.plantix.forum.post.filter.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class HeaderModelDelegate$ViewHolder_ViewBinding implements Unbinder {
  public HeaderModelDelegate.ViewHolder target;

  @UiThread
  public HeaderModelDelegate$ViewHolder_ViewBinding(HeaderModelDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // The description string only names the field in the error raised when the view is missing.
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.crop_selection_head_item_textView, "field 'headerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderModelDelegate.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
  }
}
