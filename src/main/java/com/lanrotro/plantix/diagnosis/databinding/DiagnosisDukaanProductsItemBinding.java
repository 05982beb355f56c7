/*
 * Holds typed references to the views of a ConstraintLayout-rooted item: two InfoBox children and
 * a DukaanProductsRowView, so callers can reach them without repeated lookups. inflate builds the
 * tree from diagnosis_dukaan_products_item and passes it to bind. bind resolves each child by id
 * and either returns a fully populated instance or throws. The fields are final and set once in
 * the constructor.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.dukaan_ui.DukaanProductsRowView;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class DiagnosisDukaanProductsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InfoBox ingredientsBox;

  @NonNull
  public final DukaanProductsRowView productsRow;

  @NonNull
  public final InfoBox warnBoxBottom;

  public DiagnosisDukaanProductsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBox ingredientsBox, @NonNull DukaanProductsRowView productsRow,
      @NonNull InfoBox warnBoxBottom) {
    this.rootView = rootView;
    this.ingredientsBox = ingredientsBox;
    this.productsRow = productsRow;
    this.warnBoxBottom = warnBoxBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisDukaanProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is non-null it still supplies the
    // root's layout params, and adding stays under attachToParent's control. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.diagnosis_dukaan_products_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisDukaanProductsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Lookups run in constructor-argument order, so the first absent id is the one reported. For
    // example, if ingredients_box exists but products_row does not, id holds R.id.products_row
    // when the block exits.
    missingId: {
      id = R.id.ingredients_box;
      InfoBox ingredientsBox = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsBox == null) {
        break missingId;
      }

      id = R.id.products_row;
      DukaanProductsRowView productsRow = ViewBindings.findChildViewById(rootView, id);
      if (productsRow == null) {
        break missingId;
      }

      id = R.id.warn_box_bottom;
      InfoBox warnBoxBottom = ViewBindings.findChildViewById(rootView, id);
      if (warnBoxBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DiagnosisDukaanProductsItemBinding((ConstraintLayout) rootView, ingredientsBox,
          productsRow, warnBoxBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
