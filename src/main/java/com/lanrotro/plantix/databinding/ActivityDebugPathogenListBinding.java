/*
 * Maps the activity_debug_pathogen_list layout, rooted at a ConstraintLayout, onto final fields: a
 * barrier, three buttons, two text views, a list and a progress indicator. Both inflate overloads
 * end in bind. bind checks the eight ids in declaration order and either builds the object with
 * all of them or throws, naming the first missing id.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;

public final class ActivityDebugPathogenListBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout; a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view, but it is required like any other child: removing
   * it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton clearSearch;

  @NonNull
  public final TextView flavorText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView list;

  /**
   * Like every field, this is non-null once bind returns, so callers need no null checks.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton search;

  @NonNull
  public final MaterialButton searchProducts;

  public ActivityDebugPathogenListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton clearSearch, @NonNull TextView flavorText,
      @NonNull TextView infoText, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton search,
      @NonNull MaterialButton searchProducts) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clearSearch = clearSearch;
    this.flavorText = flavorText;
    this.infoText = infoText;
    this.list = list;
    this.progress = progress;
    this.search = search;
    this.searchProducts = searchProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugPathogenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugPathogenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, not by the inflater, so bind always gets the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug_pathogen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugPathogenListBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one reported in the exception.
    int id;
    // The first null lookup breaks here, leaving id set to that view's id for the message below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clear_search;
      MaterialButton clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.flavor_text;
      TextView flavorText = ViewBindings.findChildViewById(rootView, id);
      if (flavorText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_products;
      MaterialButton searchProducts = ViewBindings.findChildViewById(rootView, id);
      if (searchProducts == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as its parameters; a swapped argument of
      // the same type would compile but bind the wrong view.
      return new ActivityDebugPathogenListBinding((ConstraintLayout) rootView, barrier, clearSearch,
          flavorText, infoText, list, progress, search, searchProducts);
    }
    // For example, if the layout lacked the search view, the lookups for barrier through progress
    // succeed, then id holds R.id.search, and the message ends with ":id/search" after the package
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
