/*
 * Binds a search field: a ConstraintLayout root holding a TextInputEditText and a TextInputLayout,
 * each found by id. Only bind is provided, so the caller must already have a view tree that
 * contains both ids. bind returns the binding or throws a NullPointerException naming the first id
 * not found.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class OndcAddressSearchInputLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputLayout;

  public OndcAddressSearchInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * search_input is checked before search_input_layout, so if both are missing the message names
   * search_input. Neither id may belong to rootView itself, because the lookup searches only its
   * descendants.
   */
  @NonNull
  public static OndcAddressSearchInputLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      return new OndcAddressSearchInputLayoutBinding((ConstraintLayout) rootView, searchInput,
          searchInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
