/*
 * Binds and releases the image, title, text and user-time views of PostItemDelegate.ViewHolder,
 * which ButterKnife matches to the holder through this class's name.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PostItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public PostItemDelegate.ViewHolder target;

  @UiThread
  public PostItemDelegate$ViewHolder_ViewBinding(PostItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each field is filled from the row view by id and type-checked; a missing or mismatched view
    // throws during holder creation.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_image, "field 'imageView'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_title, "field 'titleTV'", TextView.class);
    target.textTV = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_text, "field 'textTV'", TextView.class);
    target.userTimeTv = Utils.findRequiredViewAsType(source, R.id.suggest_post_item_userTime, "field 'userTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PostItemDelegate.ViewHolder target = this.target;
    // The fields are nulled after the target is cleared, and a repeated unbind throws rather than
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTV = null;
    target.textTV = null;
    target.userTimeTv = null;
  }
}
