/*
 * Keeps typed references to the views of a form with a title, a URL text field inside its input
 * layout, OK and cancel buttons and a barrier, all under a ConstraintLayout root. The class has no
 * inflate method, so a caller inflates the layout and passes its root to bind. bind resolves every
 * child by id and either returns a binding or throws, and getRoot hands back that same root.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
/**
 * All fields are final and set only by the constructor, so a binding keeps pointing at the views
 * it was built with; a new view tree needs a new instance.
 */
public final class FragmentComposePostVideoUrlInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText urlInput;

  @NonNull
  public final TextInputLayout urlInputLayout;

  public FragmentComposePostVideoUrlInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton okButton, @NonNull TextView title,
      @NonNull TextInputEditText urlInput, @NonNull TextInputLayout urlInputLayout) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.title = title;
    this.urlInput = urlInput;
    this.urlInputLayout = urlInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposePostVideoUrlInputBinding bind(@NonNull View rootView) {
    int id;
    // The ids are looked up in a fixed order, from the barrier to the URL input layout. Each id is
    // stored in id before its lookup, so when a break leaves the labeled block early, id still
    // holds the first view that was not found.
    missingId: {
      id = R.id.button_barrier;
      // findChildViewById searches the views below rootView, not rootView itself. A view that has
      // the id but is of another class fails this assignment with a ClassCastException.
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url_input;
      TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.url_input_layout;
      TextInputLayout urlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlInputLayout == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout, even after every child has
      // been found.
      return new FragmentComposePostVideoUrlInputBinding((ConstraintLayout) rootView,
          buttonBarrier, cancelButton, okButton, title, urlInput, urlInputLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name, so a missing OK button yields a message ending in id/ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
