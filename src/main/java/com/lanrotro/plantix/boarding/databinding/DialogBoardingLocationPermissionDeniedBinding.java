/*
 * Binds the location-permission-denied dialog layout, whose RelativeLayout root holds a message
 * and allow and cancel buttons. Callers inflate the layout and pass the root to bind. bind
 * resolves the three children by id and either returns the holder or throws, naming the first id
 * it could not find.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DialogBoardingLocationPermissionDeniedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView message;

  public DialogBoardingLocationPermissionDeniedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton allowButton, @NonNull MaterialButton cancelButton,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.cancelButton = cancelButton;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoardingLocationPermissionDeniedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run allow_button, cancel_button, message. If both buttons were missing, only
      // allow_button would be named, since the first failure ends the search.
      id = R.id.allow_button;
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, so a root of another type still passes every
      // lookup before failing here.
      return new DialogBoardingLocationPermissionDeniedBinding((RelativeLayout) rootView,
          allowButton, cancelButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
