/*
 * View binding for the error_container layout, whose root is an ErrorContainer and which exposes
 * no child views. inflate always inflates detached and adds the root itself when asked, so parent
 * must be non-null when attachToParent is true.
 */
package com.lanrotro.plantix.error_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.error_ui.R;
import com.lanrotro.plantix.error_ui.ErrorContainer;

public final class ErrorContainerBinding implements ViewBinding {
  @NonNull
  public final ErrorContainer rootView;

  public ErrorContainerBinding(@NonNull ErrorContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ErrorContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not an ErrorContainer.
    return new ErrorContainerBinding((ErrorContainer) rootView);
  }
}
