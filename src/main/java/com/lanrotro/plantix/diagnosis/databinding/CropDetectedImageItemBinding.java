/*
 * Binds one image slot: bind finds the AppCompatImageView with id image below the given root and
 * wraps both, or throws a NullPointerException naming the missing id.
 * CropDetectedImagePreviewBinding calls it once for each of its three slots.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropDetectedImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  
  @NonNull
  public final AppCompatImageView image;
  
  public CropDetectedImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }
  
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static CropDetectedImageItemBinding bind(@NonNull View rootView) {
    int id;
    AppCompatImageView image = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      id = R.id.image;
    } else {
      return new CropDetectedImageItemBinding((FrameLayout)rootView, image);
    } 
    // getResourceName turns the int id back into its resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
