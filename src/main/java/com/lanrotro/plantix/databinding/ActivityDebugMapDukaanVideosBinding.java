/*
 * Binds the activity_debug_map_dukaan_videos layout: a ConstraintLayout root with an add button, a
 * map button and a RecyclerView. inflate creates the layout detached and passes it to bind. bind
 * looks up the three ids in order and returns an immutable binding, or throws naming the first id
 * that is absent.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;

public final class ActivityDebugMapDukaanVideosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are not set by this
   * binding.
   */
  @NonNull
  public final RecyclerView addedList;

  @NonNull
  public final MaterialButton mapButton;

  public ActivityDebugMapDukaanVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull RecyclerView addedList,
      @NonNull MaterialButton mapButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addedList = addedList;
    this.mapButton = mapButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugMapDukaanVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMapDukaanVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; it gets the view below only when attachToParent is
    // true, and then it must be non-null.
    View root = inflater.inflate(R.layout.activity_debug_map_dukaan_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMapDukaanVideosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Every lookup that fails leaves id set and breaks to the shared error path after this block.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.added_list;
      RecyclerView addedList = ViewBindings.findChildViewById(rootView, id);
      if (addedList == null) {
        break missingId;
      }

      id = R.id.map_button;
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDebugMapDukaanVideosBinding((ConstraintLayout) rootView, addButton,
          addedList, mapButton);
    }
    // If both added_list and map_button are absent, only added_list is reported, because lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
