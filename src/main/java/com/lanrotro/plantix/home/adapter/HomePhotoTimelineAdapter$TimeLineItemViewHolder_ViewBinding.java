/*
 * Binds the timeline row holder's image and text fields to views looked up by id in the inflated
 * row, and unbind sets them back to null. A second unbind throws, because the target reference is
 * cleared before the fields are.
 */
package com.lanrotro.plantix.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;

public class HomePhotoTimelineAdapter$TimeLineItemViewHolder_ViewBinding implements Unbinder {
  private HomePhotoTimelineAdapter.TimeLineItemViewHolder target;

  @UiThread
  public HomePhotoTimelineAdapter$TimeLineItemViewHolder_ViewBinding(HomePhotoTimelineAdapter.TimeLineItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the row
    // layout must contain both views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo_timeline_item_image, "field 'imageView'", AppCompatCircleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.photo_timeline_item_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePhotoTimelineAdapter.TimeLineItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.text = null;
  }
}
