/*
 * Binds a product search screen laid out in a ConstraintLayout, exposing the search_result
 * RecyclerView and the Material SearchView. bind works on an already inflated root, checks
 * search_result before search_view, and returns both views or throws.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.SearchView;
public final class FragmentProductSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final SearchView searchView;

  public FragmentProductSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentProductSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and lands on the shared throw, whose
    // message names the ID still held in id. search_result is reported when both views are absent.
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

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProductSearchBinding((ConstraintLayout) rootView, searchResult, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
