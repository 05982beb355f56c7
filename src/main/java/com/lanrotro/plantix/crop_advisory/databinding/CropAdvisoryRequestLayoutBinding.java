/*
 * Binds the advisory request layout, whose root is an AdvisoryCreationStateLayout holding a
 * button, an illustration image, a text view and a title. inflate creates the tree detached,
 * optionally adds it to parent, and delegates to bind. bind resolves the four children in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first missing
 * id. All fields are final and non-null, so holders of the binding can read them without checks.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.crop_advisory.ui.AdvisoryCreationStateLayout;

public final class CropAdvisoryRequestLayoutBinding implements ViewBinding {
  @NonNull
  public final AdvisoryCreationStateLayout rootView;

  @NonNull
  public final MaterialButton cropAdvisoryCreationStateLayoutButton;

  @NonNull
  public final AppCompatImageView cropAdvisoryCreationStateLayoutIllustration;

  @NonNull
  public final TextView cropAdvisoryCreationStateLayoutText;

  @NonNull
  public final TextView cropAdvisoryCreationStateLayoutTitle;

  public CropAdvisoryRequestLayoutBinding(@NonNull AdvisoryCreationStateLayout rootView,
      @NonNull MaterialButton cropAdvisoryCreationStateLayoutButton,
      @NonNull AppCompatImageView cropAdvisoryCreationStateLayoutIllustration,
      @NonNull TextView cropAdvisoryCreationStateLayoutText,
      @NonNull TextView cropAdvisoryCreationStateLayoutTitle) {
    this.rootView = rootView;
    this.cropAdvisoryCreationStateLayoutButton = cropAdvisoryCreationStateLayoutButton;
    this.cropAdvisoryCreationStateLayoutIllustration = cropAdvisoryCreationStateLayoutIllustration;
    this.cropAdvisoryCreationStateLayoutText = cropAdvisoryCreationStateLayoutText;
    this.cropAdvisoryCreationStateLayoutTitle = cropAdvisoryCreationStateLayoutTitle;
  }

  /**
   * The return type is AdvisoryCreationStateLayout rather than View, so callers reach that view's
   * own methods without casting.
   */
  @Override
  @NonNull
  public AdvisoryCreationStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind casts to AdvisoryCreationStateLayout;
    // attaching through this call would return parent instead.
    View root = inflater.inflate(R.layout.crop_advisory_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryRequestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still identifies the view that
    // failed rather than the last one tried.
    missingId: {
      id = R.id.crop_advisory_creation_state_layout_button;
      MaterialButton cropAdvisoryCreationStateLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryCreationStateLayoutButton == null) {
        break missingId;
      }

      // For example, if the button exists but the illustration does not, control breaks here with
      // id set to crop_advisory_creation_state_layout_illustration, and the text and title are
      // never looked up.
      id = R.id.crop_advisory_creation_state_layout_illustration;
      AppCompatImageView cropAdvisoryCreationStateLayoutIllustration = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryCreationStateLayoutIllustration == null) {
        break missingId;
      }

      id = R.id.crop_advisory_creation_state_layout_text;
      TextView cropAdvisoryCreationStateLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryCreationStateLayoutText == null) {
        break missingId;
      }

      id = R.id.crop_advisory_creation_state_layout_title;
      TextView cropAdvisoryCreationStateLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropAdvisoryCreationStateLayoutTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is an AdvisoryCreationStateLayout;
      // otherwise a ClassCastException is thrown.
      return new CropAdvisoryRequestLayoutBinding((AdvisoryCreationStateLayout) rootView,
          cropAdvisoryCreationStateLayoutButton, cropAdvisoryCreationStateLayoutIllustration,
          cropAdvisoryCreationStateLayoutText, cropAdvisoryCreationStateLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
