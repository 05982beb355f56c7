/*
 * Gives typed access to a text-input layout: a NestedScrollView root holding a MaterialButton, two
 * TextViews, a TextInputLayout and a TextInputEditText. bind takes a root the caller has already
 * inflated, resolves the five children by id in a fixed order, and either returns the holder or
 * throws a NullPointerException naming the first one not found.
 */
package com.lanrotro.plantix.debug_drawer.databinding;

import com.lanrotro.plantix.debug_drawer.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class DebugTextInputBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView debugMessage;

  @NonNull
  public final TextInputEditText debugTextInput;

  @NonNull
  public final TextInputLayout debugTextLayout;

  @NonNull
  public final TextView debugTitle;

  @NonNull
  public final NestedScrollView rootView;

  public DebugTextInputBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton button,
      @NonNull TextView debugMessage, @NonNull TextInputEditText debugTextInput,
      @NonNull TextInputLayout debugTextLayout, @NonNull TextView debugTitle) {
    this.rootView = rootView;
    this.button = button;
    this.debugMessage = debugMessage;
    this.debugTextInput = debugTextInput;
    this.debugTextLayout = debugTextLayout;
    this.debugTitle = debugTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugTextInputBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      // The order is button, debug_message, debug_text_input, debug_text_layout, debug_title; with
      // debug_message and debug_title both absent, the error names debug_message.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.debug_message;
      // A view with this id but another type fails the assignment with a ClassCastException, not
      // the missing-view error.
      TextView debugMessage = ViewBindings.findChildViewById(rootView, id);
      if (debugMessage == null) {
        break missingId;
      }

      id = R.id.debug_text_input;
      TextInputEditText debugTextInput = ViewBindings.findChildViewById(rootView, id);
      if (debugTextInput == null) {
        break missingId;
      }

      id = R.id.debug_text_layout;
      TextInputLayout debugTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugTextLayout == null) {
        break missingId;
      }

      id = R.id.debug_title;
      TextView debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException.
      return new DebugTextInputBinding((NestedScrollView) rootView, button, debugMessage,
          debugTextInput, debugTextLayout, debugTitle);
    }
    // The message uses the resource name of id, which is the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
