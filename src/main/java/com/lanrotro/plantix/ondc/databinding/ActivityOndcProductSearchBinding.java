/*
 * Gives typed references to the views of the product search screen layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and wraps the included progress view in its
 * own nested binding. It builds the instance only when every lookup succeeds, and otherwise throws
 * with the resource name of the first id it could not find.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.ondc.R;

/**
 * All fields are final and set once in the constructor, and every field except rootView is a
 * descendant of rootView found by id.
 */
public final class ActivityOndcProductSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final NestedScrollView contentStateLayout;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final RecyclerView recentProducts;

  @NonNull
  public final TextInputLayout searchBar;

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  /**
   * This field is a nested binding rather than a plain view, so the children of the included
   * layout are reached through it; they are resolved when this binding is built.
   */
  @NonNull
  public final OndcProductSearchInProgressItemBinding searchProgress;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure each
   * one was actually found.
   */
  public ActivityOndcProductSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull NestedScrollView contentStateLayout,
      @NonNull ViewStub errorStub, @NonNull RecyclerView recentProducts,
      @NonNull TextInputLayout searchBar, @NonNull AppCompatAutoCompleteTextView searchInput,
      @NonNull OndcProductSearchInProgressItemBinding searchProgress,
      @NonNull RecyclerView searchResults, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.contentStateLayout = contentStateLayout;
    this.errorStub = errorStub;
    this.recentProducts = recentProducts;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.searchProgress = searchProgress;
    this.searchResults = searchResults;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to the constructor, which is the top of
    // the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityOndcProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent
    // and is not attached anywhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // rather than the layout's own root, and bind would then run on the wrong view; attaching is
    // done by hand below instead.
    View root = inflater.inflate(R.layout.activity_ondc_product_search, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcProductSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content_state_layout;
      NestedScrollView contentStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentStateLayout == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.recent_products;
      RecyclerView recentProducts = ViewBindings.findChildViewById(rootView, id);
      if (recentProducts == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextInputLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatAutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The included layout's root is found as a plain View and then handed to the nested
      // binding's bind, which runs its own id checks and may throw for a view missing inside the
      // include.
      id = R.id.search_progress;
      View searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }
      OndcProductSearchInProgressItemBinding binding_searchProgress = OndcProductSearchInProgressItemBinding.bind(searchProgress);

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException rather than the missing-view error.
      return new ActivityOndcProductSearchBinding((ConstraintLayout) rootView, appbarLayout,
          contentStateLayout, errorStub, recentProducts, searchBar, searchInput,
          binding_searchProgress, searchResults, toolbar);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null. getResourceName turns it into a "package:type/entry" string, so a missing search_input
    // yields a message ending in "id/search_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
