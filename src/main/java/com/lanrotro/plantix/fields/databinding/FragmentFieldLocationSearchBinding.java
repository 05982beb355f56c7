package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.SearchView;
/**
 * Holds the two views of a layout whose root is a ConstraintLayout; the list lies inside the search
 * view. bind() fails unless both views are found.
 */
public final class FragmentFieldLocationSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final SearchView searchView;

  public FragmentFieldLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchResult, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchResult = searchResult;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldLocationSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast means bind() only accepts a ConstraintLayout root. Any other root type throws
      // ClassCastException here.
      return new FragmentFieldLocationSearchBinding((ConstraintLayout) rootView, searchResult,
          searchView);
    }
    // This is reached only when a lookup failed. id still holds that lookup's id, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
