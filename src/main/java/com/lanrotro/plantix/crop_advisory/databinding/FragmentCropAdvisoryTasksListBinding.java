/*
 * View binding for the task category list. Its layout has no child views to look up, so bind only
 * checks the root and casts it to a RecyclerView. inflate inflates the layout detached, attaches
 * it to parent if asked, and then calls bind.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the task category list, whose root is the RecyclerView itself.
 */
public final class FragmentCropAdvisoryTasksListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public FragmentCropAdvisoryTasksListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropAdvisoryTasksListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crop_advisory_tasks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropAdvisoryTasksListBinding bind(@NonNull View rootView) {
    // The explicit check is there because the annotation alone does not stop Java callers from
    // passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException at this cast.
    return new FragmentCropAdvisoryTasksListBinding((RecyclerView) rootView);
  }
}
