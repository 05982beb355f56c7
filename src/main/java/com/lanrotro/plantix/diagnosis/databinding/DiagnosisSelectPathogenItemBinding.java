/*
 * Wraps an inflated pathogen-selection card and exposes its root card and five child views as
 * final fields. inflate builds the hierarchy from R.layout.diagnosis_select_pathogen_item and
 * passes it to bind. bind looks up each required child by id and either constructs the binding or
 * throws, naming the first id it could not find. A binding returned by either factory therefore
 * holds a view in every field, and callers use those fields directly.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.diagnosis.R;
import com.lanrotro.plantix.diagnosis.ui.CropDetectedImagePreviewsGroup;

public final class DiagnosisSelectPathogenItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView bulletPoints;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView name;

  @NonNull
  public final CropDetectedImagePreviewsGroup previewImages;

  @NonNull
  public final AppCompatTextView subHead;

  public DiagnosisSelectPathogenItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView bulletPoints, @NonNull MaterialButton button, @NonNull TextView name,
      @NonNull CropDetectedImagePreviewsGroup previewImages, @NonNull AppCompatTextView subHead) {
    this.rootView = rootView;
    this.bulletPoints = bulletPoints;
    this.button = button;
    this.name = name;
    this.previewImages = previewImages;
    this.subHead = subHead;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisSelectPathogenItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, but
    // returns the item view itself rather than the parent. The explicit addView below attaches it
    // only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.diagnosis_select_pathogen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisSelectPathogenItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Children are looked up in a fixed order, so when several are missing only the first is
    // reported. For example, with bullet_points present and button absent, id still holds
    // R.id.button at the break.
    missingId: {
      id = R.id.bullet_points;
      TextView bulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoints == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.preview_images;
      CropDetectedImagePreviewsGroup previewImages = ViewBindings.findChildViewById(rootView, id);
      if (previewImages == null) {
        break missingId;
      }

      id = R.id.sub_head;
      AppCompatTextView subHead = ViewBindings.findChildViewById(rootView, id);
      if (subHead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a MaterialCardView, even when
      // all five children were found.
      return new DiagnosisSelectPathogenItemBinding((MaterialCardView) rootView, bulletPoints,
          button, name, previewImages, subHead);
    }
    // Reached only through a break. getResourceName turns the numeric id left by the break into
    // its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
