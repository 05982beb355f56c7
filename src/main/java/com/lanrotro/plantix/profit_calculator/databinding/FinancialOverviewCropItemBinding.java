/*
 * Holds the six child views of a financial overview crop row (chevron, divider, crop icon, name,
 * profit text and delete icon) under a ConstraintLayout root. inflate creates the row detached,
 * attaches it to parent only when asked, and hands the new root to bind. bind looks up the
 * children in a fixed order. The first one it fails to find stops the search and produces a
 * NullPointerException naming that id; otherwise bind casts the root and returns the binding.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.profit_calculator.R;

public final class FinancialOverviewCropItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MaterialDivider cropDivider;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropName;

  @NonNull
  public final TextView cropProfit;

  @NonNull
  public final AppCompatImageView deleteIcon;

  public FinancialOverviewCropItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MaterialDivider cropDivider,
      @NonNull AppCompatImageView cropIcon, @NonNull TextView cropName,
      @NonNull TextView cropProfit, @NonNull AppCompatImageView deleteIcon) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.cropDivider = cropDivider;
    this.cropIcon = cropIcon;
    this.cropName = cropName;
    this.cropProfit = cropProfit;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialOverviewCropItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using parent with attachToRoot false gives the row layout parameters from parent without
    // adding it, which lets a container add the row itself later. addView rejects a view that
    // already has a parent.
    View root = inflater.inflate(R.layout.financial_overview_crop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialOverviewCropItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and leaves id at the failing value, so
    // the error path below can report it.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.crop_divider;
      MaterialDivider cropDivider = ViewBindings.findChildViewById(rootView, id);
      if (cropDivider == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      AppCompatImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.crop_name;
      TextView cropName = ViewBindings.findChildViewById(rootView, id);
      if (cropName == null) {
        break missingId;
      }

      id = R.id.crop_profit;
      TextView cropProfit = ViewBindings.findChildViewById(rootView, id);
      if (cropProfit == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FinancialOverviewCropItemBinding((ConstraintLayout) rootView, chevron, cropDivider,
          cropIcon, cropName, cropProfit, deleteIcon);
    }
    // For instance, a row layout that contains chevron through crop_name but lacks crop_profit
    // fails here with id equal to R.id.crop_profit, even if delete_icon is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
