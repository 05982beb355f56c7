/*
 * Binds the empty-result item: a ConstraintLayout with an AppCompatImageView and a TextView.
 * inflate builds it under an optional parent and calls bind. bind looks up the image and then the
 * text, failing with a NullPointerException on the first missing id.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiagnosisCropDetectedEmptyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final AppCompatImageView cropDetectedNoResultsItemImage;
  
  @NonNull
  public final TextView text;
  
  public DiagnosisCropDetectedEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cropDetectedNoResultsItemImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.cropDetectedNoResultsItemImage = cropDetectedNoResultsItemImage;
    this.text = text;
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static DiagnosisCropDetectedEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Follows the same attach rule as the other items: the view is inflated detached, then added
    // with addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_crop_detected_empty_item, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static DiagnosisCropDetectedEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    // A found view that is not an AppCompatImageView throws ClassCastException here rather than
    // the missing-view exception.
    AppCompatImageView cropDetectedNoResultsItemImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.crop_detected_no_results_item_image);
    if (cropDetectedNoResultsItemImage == null) {
      id = R.id.crop_detected_no_results_item_image;
    } else {
      TextView text = (TextView)ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
      } else {
        return new DiagnosisCropDetectedEmptyItemBinding((ConstraintLayout)rootView, cropDetectedNoResultsItemImage, text);
      } 
    } 
    // Because the image is checked first, a layout lacking both views reports
    // crop_detected_no_results_item_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
