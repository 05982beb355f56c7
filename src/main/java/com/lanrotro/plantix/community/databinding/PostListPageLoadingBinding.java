/*
 * Binds the post_list_page_loading layout, whose only exposed view is its FrameLayout root, so
 * bind needs no child lookups.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostListPageLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PostListPageLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_list_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListPageLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only failure path besides the cast below,
    // which throws ClassCastException for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PostListPageLoadingBinding((FrameLayout) rootView);
  }
}
