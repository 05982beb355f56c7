/*
 * Binds a crop and pathogen selection item: a ConstraintLayout holding a title, a CropChipButton
 * for the crop, a Material Chip for the pathogen, and a Barrier. inflate produces the item, and
 * bind collects the four children into one object so callers reach them without repeated lookups.
 * A missing child stops binding with an exception naming its ID.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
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
import com.lanrotro.plantix.crop_ui.CropChipButton;
public final class PppDetailsCropPathogenSelectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so if the view under this ID is not a CropChipButton, the
   * assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final CropChipButton cropSelection;

  @NonNull
  public final Barrier cropSelectionBarrier;

  @NonNull
  public final Chip pathogenSelection;

  @NonNull
  public final TextView selectionTitle;

  public PppDetailsCropPathogenSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropChipButton cropSelection, @NonNull Barrier cropSelectionBarrier,
      @NonNull Chip pathogenSelection, @NonNull TextView selectionTitle) {
    this.rootView = rootView;
    this.cropSelection = cropSelection;
    this.cropSelectionBarrier = cropSelectionBarrier;
    this.pathogenSelection = pathogenSelection;
    this.selectionTitle = selectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsCropPathogenSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the inflated item,
    // not the parent, is what gets returned and bound.
    View root = inflater.inflate(R.layout.ppp_details_crop_pathogen_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsCropPathogenSelectionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.crop_selection;
      CropChipButton cropSelection = ViewBindings.findChildViewById(rootView, id);
      if (cropSelection == null) {
        break missingId;
      }

      id = R.id.crop_selection_barrier;
      Barrier cropSelectionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionBarrier == null) {
        break missingId;
      }

      id = R.id.pathogen_selection;
      Chip pathogenSelection = ViewBindings.findChildViewById(rootView, id);
      if (pathogenSelection == null) {
        break missingId;
      }

      id = R.id.selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      // Every child has been found by now; the cast requires the root passed to bind to be a
      // ConstraintLayout.
      return new PppDetailsCropPathogenSelectionItemBinding((ConstraintLayout) rootView,
          cropSelection, cropSelectionBarrier, pathogenSelection, selectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
