/*
 * Wraps a layout whose root view is itself the list of crops the user selected, exposing that one
 * RecyclerView under two fields. inflate creates it under an optional parent, and bind only checks
 * and casts.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CommunityFilterCropSelectionFocusCropsViewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView cropSelectionUserSelectedViewList;

  public CommunityFilterCropSelectionFocusCropsViewBinding(@NonNull RecyclerView rootView,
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
  public static CommunityFilterCropSelectionFocusCropsViewBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_filter_crop_selection_focus_crops_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFilterCropSelectionFocusCropsViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is cast rather than looked up, so both fields always hold the same object. A root
    // of another type throws ClassCastException.
    RecyclerView cropSelectionUserSelectedViewList = (RecyclerView) rootView;

    return new CommunityFilterCropSelectionFocusCropsViewBinding((RecyclerView) rootView,
        cropSelectionUserSelectedViewList);
  }
}
