/*
 * Binds the views of one picture item in the create-comment area of post details: a rounded image
 * and a remove button inside a FrameLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id and either returns a binding holding all three
 * views or throws a NullPointerException naming the first child it could not find.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class PostDetailsCreateCommentPictureItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedCornerImageView postDetailsCreateCommentImageItemImageView;

  @NonNull
  public final AppCompatImageView postDetailsCreateCommentImageItemRemoveBtn;

  public PostDetailsCreateCommentPictureItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedCornerImageView postDetailsCreateCommentImageItemImageView,
      @NonNull AppCompatImageView postDetailsCreateCommentImageItemRemoveBtn) {
    this.rootView = rootView;
    this.postDetailsCreateCommentImageItemImageView = postDetailsCreateCommentImageItemImageView;
    this.postDetailsCreateCommentImageItemRemoveBtn = postDetailsCreateCommentImageItemRemoveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsCreateCommentPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout parameters from parent,
    // then attaches only on request; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.post_details_create_comment_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsCreateCommentPictureItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in a fixed order, image first and then the remove button; if the image is
    // missing, the error names it even when the button is also missing.
    missingId: {
      id = R.id.post_details_create_comment_image_item_imageView;
      RoundedCornerImageView postDetailsCreateCommentImageItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCreateCommentImageItemImageView == null) {
        break missingId;
      }

      id = R.id.post_details_create_comment_image_item_removeBtn;
      AppCompatImageView postDetailsCreateCommentImageItemRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsCreateCommentImageItemRemoveBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view with any other root type throws
      // ClassCastException before a binding exists.
      return new PostDetailsCreateCommentPictureItemBinding((FrameLayout) rootView,
          postDetailsCreateCommentImageItemImageView, postDetailsCreateCommentImageItemRemoveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
