/*
 * Binds the crop-detected image preview: three image slots and the ConstraintLayout that holds
 * them. inflate adds the layout straight into a required parent and then binds that parent, so
 * rootView is the caller's parent view. bind checks first_image, images_holder, second_image and
 * third_image in that order. It binds each slot through CropDetectedImageItemBinding and throws on
 * the first view it cannot find.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropDetectedImagePreviewBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  
  @NonNull
  public final CropDetectedImageItemBinding firstImage;
  
  @NonNull
  public final ConstraintLayout imagesHolder;
  
  @NonNull
  public final CropDetectedImageItemBinding secondImage;
  
  @NonNull
  public final CropDetectedImageItemBinding thirdImage;
  
  public CropDetectedImagePreviewBinding(@NonNull View rootView,
      @NonNull CropDetectedImageItemBinding firstImage,
      @NonNull ConstraintLayout imagesHolder,
      @NonNull CropDetectedImageItemBinding secondImage,
      @NonNull CropDetectedImageItemBinding thirdImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.imagesHolder = imagesHolder;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }
  
  @NonNull
  public View getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static CropDetectedImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument LayoutInflater.inflate attaches to a non-null parent, so parent must be
    // present. A null parent is rejected up front with its own message.
    if (parent == null)
      throw new NullPointerException("parent"); 
    inflater.inflate(R.layout.crop_detected_image_preview, parent);
    // Binds parent rather than the inflated view, because the children were added into parent.
    return bind(parent);
  }
  
  @NonNull
  public static CropDetectedImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    View firstImage = ViewBindings.findChildViewById(rootView, R.id.first_image);
    if (firstImage != null) {
      // Each slot is bound as soon as it is found. A slot missing its inner image therefore throws
      // from CropDetectedImageItemBinding before the later ids are checked.
      CropDetectedImageItemBinding binding_firstImage = CropDetectedImageItemBinding.bind(firstImage);
      View imagesHolder = ViewBindings.findChildViewById(rootView, R.id.images_holder);
      if (imagesHolder != null) {
        ConstraintLayout binding_imagesHolder = (ConstraintLayout)imagesHolder;
        View secondImage = ViewBindings.findChildViewById(rootView, R.id.second_image);
        if (secondImage != null) {
          CropDetectedImageItemBinding binding_secondImage = CropDetectedImageItemBinding.bind(secondImage);
          View thirdImage = ViewBindings.findChildViewById(rootView, R.id.third_image);
          if (thirdImage != null) {
            CropDetectedImageItemBinding binding_thirdImage = CropDetectedImageItemBinding.bind(thirdImage);
            return new CropDetectedImagePreviewBinding(rootView, binding_firstImage, binding_imagesHolder, binding_secondImage, binding_thirdImage);
          } 
          id = R.id.third_image;
        } else {
          id = R.id.second_image;
        } 
      } else {
        id = R.id.images_holder;
      } 
    } else {
      id = R.id.first_image;
    } 
    // Only the first missing id in check order is reported. For example, if both second_image and
    // third_image are absent, the message names second_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
