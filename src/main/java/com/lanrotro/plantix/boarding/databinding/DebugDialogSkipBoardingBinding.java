/*
 * Binds the debug dialog layout for skipping boarding, which holds a title, text in a scroll view,
 * a skip button and two permission-request buttons. There is no inflate here, so callers inflate
 * the layout themselves and pass its root to bind. bind resolves six children by id in the order
 * of the fields and stops at the first one absent, throwing with that id's resource name.
 * Otherwise it casts the root to ConstraintLayout and stores every view.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DebugDialogSkipBoardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton requestLocationPermission;

  @NonNull
  public final MaterialButton requestNotificationPermission;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DebugDialogSkipBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton requestLocationPermission,
      @NonNull MaterialButton requestNotificationPermission,
      @NonNull NestedScrollView scrollContent, @NonNull MaterialButton skipButton,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.requestLocationPermission = requestLocationPermission;
    this.requestNotificationPermission = requestNotificationPermission;
    this.scrollContent = scrollContent;
    this.skipButton = skipButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugDialogSkipBoardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets each null check jump straight to the shared error code below instead
    // of repeating the throw six times.
    missingId: {
      id = R.id.request_location_permission;
      MaterialButton requestLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (requestLocationPermission == null) {
        break missingId;
      }

      id = R.id.request_notification_permission;
      MaterialButton requestNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (requestNotificationPermission == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // text and title are searched for from rootView, not from scrollContent, so they only need
      // to lie somewhere beneath the root.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the ConstraintLayout cast throws
      // ClassCastException if the dialog root is another type.
      return new DebugDialogSkipBoardingBinding((ConstraintLayout) rootView,
          requestLocationPermission, requestNotificationPermission, scrollContent, skipButton, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view. For example, losing the skip button yields
    // a message ending in its skip_button resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
