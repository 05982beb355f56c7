/*
 * Binds the image-attachment item, whose root is the custom OndcAttachmentImageView rather than a
 * plain layout. The binding exposes six required children: an error Group, an error icon, the
 * image itself, a remove icon, a try-again MaterialButton and an upload CircularProgressIndicator.
 * inflate inflates the item and delegates to bind, which resolves the children in that order and
 * throws on the first one it cannot find.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.ui.OndcAttachmentImageView;

public final class OndcAttachmentImageItemBinding implements ViewBinding {
  @NonNull
  public final OndcAttachmentImageView rootView;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView removeImageIcon;

  @NonNull
  public final MaterialButton tryAgainButton;

  @NonNull
  public final CircularProgressIndicator uploadProgress;

  public OndcAttachmentImageItemBinding(@NonNull OndcAttachmentImageView rootView,
      @NonNull Group errorGroup, @NonNull AppCompatImageView errorIcon,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView removeImageIcon,
      @NonNull MaterialButton tryAgainButton,
      @NonNull CircularProgressIndicator uploadProgress) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.errorIcon = errorIcon;
    this.image = image;
    this.removeImageIcon = removeImageIcon;
    this.tryAgainButton = tryAgainButton;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public OndcAttachmentImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcAttachmentImageItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater, and a true value with
    // a null parent would throw at addView.
    View root = inflater.inflate(R.layout.ondc_attachment_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAttachmentImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // errorGroup is a ConstraintLayout Group helper. findChildViewById finds it like any other
      // child because a Group is itself a View in the hierarchy.
      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.remove_image_icon;
      AppCompatImageView removeImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIcon == null) {
        break missingId;
      }

      // If both try_again_button and upload_progress are missing, only try_again_button is
      // reported, since the chain stops at the first failure.
      id = R.id.try_again_button;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      CircularProgressIndicator uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Both getRoot() and the rootView field are typed as OndcAttachmentImageView, so callers
      // reach that view's own members without casting. The cast here throws a ClassCastException
      // if the inflated root is of another type.
      return new OndcAttachmentImageItemBinding((OndcAttachmentImageView) rootView, errorGroup,
          errorIcon, image, removeImageIcon, tryAgainButton, uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
