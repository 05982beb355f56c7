/*
 * Gives typed access to a layout made of a FrameLayout root around one MaterialButton. inflate
 * builds the view, optionally attaches it, then hands it to bind, which finds the button by id and
 * either builds the holder or throws a NullPointerException naming the missing id.
 */
package com.lanrotro.plantix.debug_drawer.databinding;

import com.lanrotro.plantix.debug_drawer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DebugDrawerButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout rootView;

  public DebugDrawerButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugDrawerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout's own root rather than the parent,
    // which bind needs; attaching is done just below.
    View root = inflater.inflate(R.layout.debug_drawer_button, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDrawerButtonBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DebugDrawerButtonBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
