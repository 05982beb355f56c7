/*
 * Binds the icon and name views of a UserCropDelegate crop holder by id. It uses the same ids as
 * the CropModelDelegate holder binding but types the icon as AppCompatImageView. A missing view
 * makes the constructor fail, and unbind nulls both fields.
 */
package com.lanrotro.plantix.forum.post.filter.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class UserCropDelegate$CropViewHolder_ViewBinding implements Unbinder {
  public UserCropDelegate.CropViewHolder target;

  @UiThread
  public UserCropDelegate$CropViewHolder_ViewBinding(UserCropDelegate.CropViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_icon, "field 'icon'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.crop_selection_item_text, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCropDelegate.CropViewHolder target = this.target;
    // Rejects a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.nameTv = null;
  }
}
