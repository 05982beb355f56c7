/*
 * Holds references to a crop-stage selection row: a Barrier, a Chip for the selection and a
 * TextView for its prompt, all inside a ConstraintLayout. inflate builds
 * diagnosis_overview_pathogen_stages_selection_item and passes it to bind. bind resolves the three
 * children by id and throws if any is missing, so a returned binding never has a null field.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
public final class DiagnosisOverviewPathogenStagesSelectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Chip cropStageSelection;

  @NonNull
  public final TextView selectCropStageText;

  public DiagnosisOverviewPathogenStagesSelectionItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Chip cropStageSelection, @NonNull TextView selectCropStageText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cropStageSelection = cropStageSelection;
    this.selectCropStageText = selectCropStageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewPathogenStagesSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under attachToParent's control; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_overview_pathogen_stages_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewPathogenStagesSelectionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // The order is barrier, crop_stage_selection, select_crop_stage_text. For example, if both the
    // chip and the text are absent, the block exits at the chip and the exception names
    // crop_stage_selection.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.crop_stage_selection;
      // The generic lookup is cast to Chip at this assignment. A view with this id but another
      // type throws ClassCastException here instead of taking the missing-id path.
      Chip cropStageSelection = ViewBindings.findChildViewById(rootView, id);
      if (cropStageSelection == null) {
        break missingId;
      }

      id = R.id.select_crop_stage_text;
      TextView selectCropStageText = ViewBindings.findChildViewById(rootView, id);
      if (selectCropStageText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new DiagnosisOverviewPathogenStagesSelectionItemBinding((ConstraintLayout) rootView,
          barrier, cropStageSelection, selectCropStageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
