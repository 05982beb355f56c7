/*
 * Binds the post filter item layout: a ConstraintLayout with a change-filter button, a title text
 * view and a single-line chip group. inflate builds the tree and hands it to bind. bind looks up
 * the three children by id in order and either returns a binding holding them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.community.ui.SingleLineFilterChipsGroup;

public final class PostFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeFilterButton;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final SingleLineFilterChipsGroup postFilterItemChips;

  public PostFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeFilterButton, @NonNull TextView filterTitle,
      @NonNull SingleLineFilterChipsGroup postFilterItemChips) {
    this.rootView = rootView;
    this.changeFilterButton = changeFilterButton;
    this.filterTitle = filterTitle;
    this.postFilterItemChips = postFilterItemChips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so layout parameters come from parent while the root stays
    // detached unless attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.post_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with change_filter_button present and filter_title missing, id holds filter_title
    // when the block is left, so the chip group is never looked up and the message names
    // filter_title.
    missingId: {
      id = R.id.change_filter_button;
      MaterialButton changeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (changeFilterButton == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.post_filter_item_chips;
      SingleLineFilterChipsGroup postFilterItemChips = ViewBindings.findChildViewById(rootView, id);
      if (postFilterItemChips == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new PostFilterItemBinding((ConstraintLayout) rootView, changeFilterButton, filterTitle,
          postFilterItemChips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
