/*
 * Looks up the create-post button in a row view and stores it in the holder; unbind clears it and
 * the stored target.
 */
package com.lanrotro.plantix.forum.post.postlist.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CreatePostItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public CreatePostItemDelegate.ViewHolder target;

  @UiThread
  public CreatePostItemDelegate$ViewHolder_ViewBinding(CreatePostItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id.
    target.button = Utils.findRequiredView(source, R.id.post_list_create_post_item_btn, "field 'button'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePostItemDelegate.ViewHolder target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
