/*
 * Binds a screen laid out under a CoordinatorLayout with an app bar, a collapsing toolbar,
 * RecyclerView content and crop selection controls into typed fields. bind looks up seven
 * descendants by id and then builds the binding. The coordinator field is taken from the root view
 * itself rather than looked up.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.crop_ui.CropChipButton;
public final class FragmentFertilizerCalculatorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  /**
   * Holds the same object as rootView; both fields end up pointing at the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * bind only requires that the view with id crop_selection_button is a CropChipButton; any other
   * class there throws ClassCastException on assignment.
   */
  @NonNull
  public final CropChipButton cropSelectionButton;

  @NonNull
  public final ConstraintLayout cropSelectionContent;

  @NonNull
  public final TextView cropSelectionText;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentFertilizerCalculatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull CoordinatorLayout coordinator,
      @NonNull CropChipButton cropSelectionButton, @NonNull ConstraintLayout cropSelectionContent,
      @NonNull TextView cropSelectionText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.cropSelectionButton = cropSelectionButton;
    this.cropSelectionContent = cropSelectionContent;
    this.cropSelectionText = cropSelectionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFertilizerCalculatorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Assigned from the root by cast, with no findChildViewById call and no null check, because
      // that call searches only descendants and could not return the root. A root that is not a
      // CoordinatorLayout throws ClassCastException here, after app_bar, collapsing_toolbar and
      // content have been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.crop_selection_button;
      CropChipButton cropSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionButton == null) {
        break missingId;
      }

      id = R.id.crop_selection_content;
      ConstraintLayout cropSelectionContent = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionContent == null) {
        break missingId;
      }

      id = R.id.crop_selection_text;
      TextView cropSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (cropSelectionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This second cast of the same root succeeds whenever the earlier one did, so coordinator
      // and rootView hold one object.
      return new FragmentFertilizerCalculatorBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, content, coordinator, cropSelectionButton, cropSelectionContent,
          cropSelectionText, toolbar);
    }
    // The message names the first absent id in the order tried, app_bar through toolbar; for
    // example, if content and toolbar are both missing, only content is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
