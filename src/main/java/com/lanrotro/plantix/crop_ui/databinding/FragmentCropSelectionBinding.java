/*
 * Binds an already inflated layout, a ConstraintLayout holding a title, a search input and its
 * layout, a crop list and a cancel button, to a holder with typed references to each. Only bind is
 * offered, so the caller inflates the layout itself and passes the root. bind fetches the five
 * children in a fixed order and throws on the first missing ID.
 */
package com.lanrotro.plantix.crop_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.crop_ui.R;
import com.lanrotro.plantix.ui.view.FadingEdgeRecyclerView;
import com.lanrotro.plantix.ui.view.TextInputLayout;

public final class FragmentCropSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FadingEdgeRecyclerView cropList;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView title;

  public FragmentCropSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull FadingEdgeRecyclerView cropList,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cropList = cropList;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor to the error path, with id naming
    // the view not found. For example, if cancel_button and crop_list exist but search_input does
    // not, the message names search_input.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.crop_list;
      FadingEdgeRecyclerView cropList = ViewBindings.findChildViewById(rootView, id);
      if (cropList == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout, so any other root type throws
      // ClassCastException even when all five children were found.
      return new FragmentCropSelectionBinding((ConstraintLayout) rootView, cancelButton, cropList,
          searchInput, searchLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
