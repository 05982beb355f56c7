/*
 * Holds typed references to the location access dialog's views under a LinearLayout root, and
 * getRoot() returns that root. bind() looks up the two buttons and the text by id, in that order,
 * and builds the holder from them. The lookup stops at the first child it cannot find and throws a
 * NullPointerException that names that id's resource.
 */
package com.lanrotro.plantix.location.databinding;

import com.lanrotro.plantix.location.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DialogLocationAccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final MaterialButton noButton;

  @NonNull
  public final TextView text;

  public DialogLocationAccessBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton allowButton,
      @NonNull MaterialButton noButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.noButton = noButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationAccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched for, so the code after the block reports exactly the view that was missing.
    missingId: {
      id = R.id.allow_button;
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      MaterialButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogLocationAccessBinding((LinearLayout) rootView, allowButton, noButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
