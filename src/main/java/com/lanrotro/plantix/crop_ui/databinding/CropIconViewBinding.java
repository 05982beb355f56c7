/*
 * Binds the crop_icon_view layout, whose views are inflated straight into a given parent, to a
 * holder that exposes its inner_crop_icon image. inflate adds the views to the parent, and bind
 * then looks the image up under that same parent, which becomes the binding root.
 */
package com.lanrotro.plantix.crop_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.crop_ui.R;

public final class CropIconViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView innerCropIcon;

  public CropIconViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView innerCropIcon) {
    this.rootView = rootView;
    this.innerCropIcon = innerCropIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent instead
    // of returning a separate root, so parent itself is passed to bind.
    inflater.inflate(R.layout.crop_icon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CropIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inner_crop_icon;
      AppCompatImageView innerCropIcon = ViewBindings.findChildViewById(rootView, id);
      if (innerCropIcon == null) {
        break missingId;
      }

      return new CropIconViewBinding(rootView, innerCropIcon);
    }
    // Reached only when the lookup above returned null, so the message carries the resource name
    // of inner_crop_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
