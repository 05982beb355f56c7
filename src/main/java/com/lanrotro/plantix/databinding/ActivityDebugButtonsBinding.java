/*
 * Holds typed references to the views of the activity_debug_buttons layout: a scrolling
 * NestedScrollView root and three LinearLayoutCompat containers. inflate inflates the layout and
 * then calls bind. bind finds each container by ID in a fixed order and builds the holder only if
 * all three are present. Otherwise it throws a NullPointerException naming the first ID it failed
 * to find.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;

public final class ActivityDebugButtonsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat buttonsContent;

  @NonNull
  public final LinearLayoutCompat buttonsContentWhiteOne;

  @NonNull
  public final LinearLayoutCompat buttonsContentWhiteTwo;

  public ActivityDebugButtonsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat buttonsContent,
      @NonNull LinearLayoutCompat buttonsContentWhiteOne,
      @NonNull LinearLayoutCompat buttonsContentWhiteTwo) {
    this.rootView = rootView;
    this.buttonsContent = buttonsContent;
    this.buttonsContentWhiteOne = buttonsContentWhiteOne;
    this.buttonsContentWhiteTwo = buttonsContentWhiteTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no LayoutParams come from the root element, so the caller attaches
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false whatever the flag says, then added once by
    // hand if asked; a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_debug_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order inside this labelled block, and the first one that returns
    // null breaks out with id still set to its ID.
    missingId: {
      id = R.id.buttons_content;
      LinearLayoutCompat buttonsContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContent == null) {
        break missingId;
      }

      id = R.id.buttons_content_white_one;
      LinearLayoutCompat buttonsContentWhiteOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContentWhiteOne == null) {
        break missingId;
      }

      id = R.id.buttons_content_white_two;
      LinearLayoutCompat buttonsContentWhiteTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContentWhiteTwo == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new ActivityDebugButtonsBinding((NestedScrollView) rootView, buttonsContent,
          buttonsContentWhiteOne, buttonsContentWhiteTwo);
    }
    // The numeric ID is turned into its full resource name so the exception says which view is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
