/*
 * Wraps a layout whose root is a single Chip with no child lookups; inflate and bind both yield a
 * binding over that Chip.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.lanrotro.plantix.feedback_ui.R;

public final class FeedbackOptionViewBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public FeedbackOptionViewBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view itself when asked. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.feedback_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackOptionViewBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, before the Chip cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeedbackOptionViewBinding((Chip) rootView);
  }
}
