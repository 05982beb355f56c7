/*
 * Binds an existing constraint layout containing a delete button and a send button. With no
 * inflate method, callers pass a tree they already have to bind.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class ComposePostButtonContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton sendButton;

  public ComposePostButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton sendButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposePostButtonContainerBinding bind(@NonNull View rootView) {
    int id;
    // Delete is checked before send, so when both are absent only delete_button is named in the
    // exception.
    missingId: {
      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new ComposePostButtonContainerBinding((ConstraintLayout) rootView, deleteButton,
          sendButton);
    }
    // Turns the failed int id into its full resource name so the message points at the layout
    // entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
