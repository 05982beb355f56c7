/*
 * Attaches the nested RecyclerView of a UserCropDelegate holder, found by its id, to the holder's
 * recyclerView field, and releases it again on unbind.
 */
package com.lanrotro.plantix.forum.post.filter.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class UserCropDelegate$ViewHolder_ViewBinding implements Unbinder {
  public UserCropDelegate.ViewHolder target;

  @UiThread
  public UserCropDelegate$ViewHolder_ViewBinding(UserCropDelegate.ViewHolder target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.crop_selection_user_selected_view_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCropDelegate.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException, since the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
