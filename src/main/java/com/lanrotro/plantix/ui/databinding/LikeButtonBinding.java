/*
 * Wraps a view that must itself be a ThumbVoteView, giving it a typed getRoot without looking up
 * any children.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ui.view.ThumbVoteView;

public final class LikeButtonBinding implements ViewBinding {
  @NonNull
  public final ThumbVoteView rootView;

  public LikeButtonBinding(@NonNull ThumbVoteView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ThumbVoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is of any other type.
    ThumbVoteView view = (ThumbVoteView) rootView;
    return new LikeButtonBinding(view);
  }
}
