/*
 * Binds the image view and remove button of one comment image row to its view holder, and clears
 * them on unbind. A lookup fails on a missing id or a wrong type. removeBtn is taken as a plain
 * View, so any view type fits, and a second unbind throws.
 */
package com.lanrotro.plantix.forum.post.details.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class CreateCommentImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CreateCommentImageAdapter.ViewHolder target;

  public CreateCommentImageAdapter$ViewHolder_ViewBinding(CreateCommentImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.post_details_create_comment_image_item_imageView, "field 'image'", ImageView.class);
    target.removeBtn = Utils.findRequiredView(source, R.id.post_details_create_comment_image_item_removeBtn, "field 'removeBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCommentImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.removeBtn = null;
  }
}
