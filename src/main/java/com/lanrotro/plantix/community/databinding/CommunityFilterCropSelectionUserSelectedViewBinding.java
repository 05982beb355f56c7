/*
 * Binds a layout whose root view is itself a RecyclerView, so no child lookup is needed: inflate
 * creates the view detached and may add it to the parent, then bind wraps it, and getRoot and the
 * list field both return that same RecyclerView.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CommunityFilterCropSelectionUserSelectedViewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView cropSelectionUserSelectedViewList;

  public CommunityFilterCropSelectionUserSelectedViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView cropSelectionUserSelectedViewList) {
    this.rootView = rootView;
    this.cropSelectionUserSelectedViewList = cropSelectionUserSelectedViewList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFilterCropSelectionUserSelectedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.community_filter_crop_selection_user_selected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFilterCropSelectionUserSelectedViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself; a root that is not a RecyclerView fails here with a
    // ClassCastException.
    RecyclerView cropSelectionUserSelectedViewList = (RecyclerView) rootView;

    return new CommunityFilterCropSelectionUserSelectedViewBinding((RecyclerView) rootView,
        cropSelectionUserSelectedViewList);
  }
}
