/*
 * Binds the preventive header item: a ConstraintLayout root with a circular progress indicator and
 * text and title views. inflate creates the layout detached, attaches it to parent only when
 * asked, and delegates to bind. bind resolves the three children in the order progress, text,
 * title, and stops at the first absent one. The resulting fields are final, so they stay fixed for
 * the binding's life.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class CropAdvisoryPreventiveHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator cropAdvisoryPreventiveHeadItemProgress;

  @NonNull
  public final TextView cropAdvisoryPreventiveHeadItemText;

  @NonNull
  public final TextView cropAdvisoryPreventiveHeadItemTitle;

  public CropAdvisoryPreventiveHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator cropAdvisoryPreventiveHeadItemProgress,
      @NonNull TextView cropAdvisoryPreventiveHeadItemText,
      @NonNull TextView cropAdvisoryPreventiveHeadItemTitle) {
    this.rootView = rootView;
    this.cropAdvisoryPreventiveHeadItemProgress = cropAdvisoryPreventiveHeadItemProgress;
    this.cropAdvisoryPreventiveHeadItemText = cropAdvisoryPreventiveHeadItemText;
    this.cropAdvisoryPreventiveHeadItemTitle = cropAdvisoryPreventiveHeadItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryPreventiveHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_advisory_preventive_head_item, parent, false);
    // parent must be non-null here; when attachToParent is false it is only used for layout
    // parameters and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryPreventiveHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block, skipping the constructor, so no
    // binding with a null field can be built.
    missingId: {
      id = R.id.crop_advisory_preventive_head_item_progress;
      CircularProgressIndicator cropAdvisoryPreventiveHeadItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryPreventiveHeadItemProgress == null) {
        break missingId;
      }

      id = R.id.crop_advisory_preventive_head_item_text;
      TextView cropAdvisoryPreventiveHeadItemText = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryPreventiveHeadItemText == null) {
        break missingId;
      }

      id = R.id.crop_advisory_preventive_head_item_title;
      TextView cropAdvisoryPreventiveHeadItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryPreventiveHeadItemTitle == null) {
        break missingId;
      }

      return new CropAdvisoryPreventiveHeadItemBinding((ConstraintLayout) rootView,
          cropAdvisoryPreventiveHeadItemProgress, cropAdvisoryPreventiveHeadItemText,
          cropAdvisoryPreventiveHeadItemTitle);
    }
    // This point is reached only through a break, and id holds the failed lookup's id. For
    // example, it names crop_advisory_preventive_head_item_text when the progress indicator exists
    // but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
