/*
 * View binding for the stage list layout. inflate inflates the layout detached, adds it to parent
 * if asked, and passes it to bind. bind looks up the RecyclerView by its id and wraps the root and
 * the list together. If the list is missing, bind fails at once with the id's resource name in the
 * message, so no field is ever left null.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the stage time line: a FrameLayout holding the list, over which the sticky stage
 * head is laid.
 */
public final class FragmentCropAdvisoryStageListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView stageList;

  public FragmentCropAdvisoryStageListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView stageList) {
    this.rootView = rootView;
    this.stageList = stageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropAdvisoryStageListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the layout's own root is returned
    // rather than the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_crop_advisory_stage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropAdvisoryStageListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one shared error path that reports
    // which id was missing.
    missingId: {
      id = R.id.stage_list;
      RecyclerView stageList = ViewBindings.findChildViewById(rootView, id);
      if (stageList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new FragmentCropAdvisoryStageListBinding((FrameLayout) rootView, stageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
