/*
 * Wraps the activity_debug_exo_player_list layout, whose root is itself a RecyclerView with no
 * children looked up, so the binding holds only that root.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.R;

public final class ActivityDebugExoPlayerListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public ActivityDebugExoPlayerListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugExoPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugExoPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_exo_player_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugExoPlayerListBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit test is the only check besides the cast below, which
    // throws ClassCastException if the root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDebugExoPlayerListBinding((RecyclerView) rootView);
  }
}
