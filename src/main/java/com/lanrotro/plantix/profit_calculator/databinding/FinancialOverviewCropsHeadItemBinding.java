/*
 * Binds the crops head row, a ConstraintLayout holding an add button, a delete-done button and a
 * menu icon, to typed fields. inflate builds the row from financial_overview_crops_head_item and
 * passes its root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Callers then reach the views through
 * the public final fields and getRoot.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.profit_calculator.R;

public final class FinancialOverviewCropsHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cropsHeadAddButton;

  @NonNull
  public final MaterialButton cropsHeadDeleteDoneButton;

  @NonNull
  public final AppCompatImageView cropsHeadMenuIcon;

  public FinancialOverviewCropsHeadItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cropsHeadAddButton, @NonNull MaterialButton cropsHeadDeleteDoneButton, @NonNull AppCompatImageView cropsHeadMenuIcon) {
    this.rootView = rootView;
    this.cropsHeadAddButton = cropsHeadAddButton;
    this.cropsHeadDeleteDoneButton = cropsHeadDeleteDoneButton;
    this.cropsHeadMenuIcon = cropsHeadMenuIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialOverviewCropsHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand. So parent
    // may be null when attachToParent is false, but must be non-null when it is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.financial_overview_crops_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialOverviewCropsHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the one throw below can name it. Only a row where all three children are found
    // reaches the return.
    missingId: {
      id = R.id.crops_head_add_button;
      MaterialButton cropsHeadAddButton = ViewBindings.findChildViewById(rootView, id);
      if (cropsHeadAddButton == null) {
        break missingId;
      }

      id = R.id.crops_head_delete_done_button;
      MaterialButton cropsHeadDeleteDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (cropsHeadDeleteDoneButton == null) {
        break missingId;
      }

      id = R.id.crops_head_menu_icon;
      AppCompatImageView cropsHeadMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropsHeadMenuIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FinancialOverviewCropsHeadItemBinding((ConstraintLayout) rootView, cropsHeadAddButton, cropsHeadDeleteDoneButton, cropsHeadMenuIcon);
    }
    // For example, a row that has both buttons but no crops_head_menu_icon passes the first two
    // checks, breaks at the third, and the message carries the resource name of the menu icon's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
