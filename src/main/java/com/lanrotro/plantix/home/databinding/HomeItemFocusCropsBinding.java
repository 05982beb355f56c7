/*
 * Binds the focus crops home item layout, which holds an edit image button, the FrameLayout that
 * contains it, and a RecyclerView list under a ConstraintLayout root. inflate and bind share one
 * path, because inflate only creates the view and optionally attaches it before calling bind. bind
 * checks the three ids in order and throws at the first missing one, so callers can rely on every
 * field being non-null.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.home.R;

public final class HomeItemFocusCropsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final FrameLayout editButtonContainer;

  @NonNull
  public final RecyclerView focusCropsList;

  public HomeItemFocusCropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editButton, @NonNull FrameLayout editButtonContainer,
      @NonNull RecyclerView focusCropsList) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.editButtonContainer = editButtonContainer;
    this.focusCropsList = focusCropsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemFocusCropsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view, so the addView below is the only attachment. It needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_focus_crops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFocusCropsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps past the constructor with id set to the view that was not found.
    missingId: {
      id = R.id.edit_button;
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_button_container;
      // The container and the button are separate lookups from the root, so both ids must exist in
      // the layout even though one view sits inside the other.
      FrameLayout editButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (editButtonContainer == null) {
        break missingId;
      }

      id = R.id.focus_crops_list;
      RecyclerView focusCropsList = ViewBindings.findChildViewById(rootView, id);
      if (focusCropsList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, which matches the type returned by
      // getRoot.
      return new HomeItemFocusCropsBinding((ConstraintLayout) rootView, editButton,
          editButtonContainer, focusCropsList);
    }
    // For example, a missing focus_crops_list leaves id at that value after the first two lookups
    // succeed, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
