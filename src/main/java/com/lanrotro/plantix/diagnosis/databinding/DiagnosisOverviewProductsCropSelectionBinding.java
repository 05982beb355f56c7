/*
 * Binds a crop-selection row: a ConstraintLayout holding a CropChipButton and a TextView. inflate
 * builds diagnosis_overview_products_crop_selection and passes it to bind. bind resolves both
 * children by id, button first, and constructs the binding only when both are present.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.crop_ui.CropChipButton;
public final class DiagnosisOverviewProductsCropSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropChipButton cropSelectionButton;

  @NonNull
  public final TextView cropSelectionText;

  public DiagnosisOverviewProductsCropSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropChipButton cropSelectionButton, @NonNull TextView cropSelectionText) {
    this.rootView = rootView;
    this.cropSelectionButton = cropSelectionButton;
    this.cropSelectionText = cropSelectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewProductsCropSelectionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; adding to parent happens only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_overview_products_crop_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewProductsCropSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // The button is looked up before the text. If both are missing, the exception names
    // crop_selection_button, because the block exits before the text's id is assigned.
    missingId: {
      id = R.id.crop_selection_button;
      // The generic lookup is cast to CropChipButton at this assignment, so a view of another type
      // with this id throws ClassCastException rather than reaching the missing-id path.
      CropChipButton cropSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionButton == null) {
        break missingId;
      }

      id = R.id.crop_selection_text;
      TextView cropSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionText == null) {
        break missingId;
      }

      return new DiagnosisOverviewProductsCropSelectionBinding((ConstraintLayout) rootView,
          cropSelectionButton, cropSelectionText);
    }
    // This line is reached only through a break, with id holding the last id tried.
    // getResourceName turns that integer into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
