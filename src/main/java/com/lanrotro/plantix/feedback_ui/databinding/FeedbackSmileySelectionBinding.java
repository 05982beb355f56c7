/*
 * Wraps a layout whose root is a FeedbackSmileySelectionView, with no child lookups; inflate and
 * bind both return a binding over that single view.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.feedback_ui.FeedbackSmileySelectionView;
import com.lanrotro.plantix.feedback_ui.R;

public final class FeedbackSmileySelectionBinding implements ViewBinding {
  @NonNull
  public final FeedbackSmileySelectionView rootView;

  public FeedbackSmileySelectionBinding(@NonNull FeedbackSmileySelectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeedbackSmileySelectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSmileySelectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually only when asked. parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.feedback_smiley_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSmileySelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException here.
    return new FeedbackSmileySelectionBinding((FeedbackSmileySelectionView) rootView);
  }
}
