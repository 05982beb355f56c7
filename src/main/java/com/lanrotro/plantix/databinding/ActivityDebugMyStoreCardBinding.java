/*
 * Binds the views of the activity_debug_my_store_card layout to typed final fields: two buttons, a
 * text view, a scroll container and two nested card bindings. Callers then use these fields
 * instead of looking up views again. Each inflate overload creates the view tree and passes its
 * root to bind. bind looks up each required child by id in a fixed order and builds the object
 * only after all of them are found; the first missing id ends the lookup with an exception that
 * names it.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.home.databinding.HomeItemMyStoreCardV1Binding;
import com.lanrotro.plantix.home.databinding.HomeItemMyStoreCardV2Binding;

public final class ActivityDebugMyStoreCardBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createV1Json;

  @NonNull
  public final MaterialButton createV2Json;

  @NonNull
  public final TextView debugText;

  /**
   * Bindings for the views at my_store_card_v1 and my_store_card_v2. Each is built by its own
   * class's bind from the found view, so the card's inner views are reached through these objects.
   */
  @NonNull
  public final HomeItemMyStoreCardV1Binding myStoreCardV1;

  @NonNull
  public final HomeItemMyStoreCardV2Binding myStoreCardV2;

  @NonNull
  public final NestedScrollView scrollContent;

  public ActivityDebugMyStoreCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createV1Json, @NonNull MaterialButton createV2Json,
      @NonNull TextView debugText, @NonNull HomeItemMyStoreCardV1Binding myStoreCardV1,
      @NonNull HomeItemMyStoreCardV2Binding myStoreCardV2,
      @NonNull NestedScrollView scrollContent) {
    this.rootView = rootView;
    this.createV1Json = createV1Json;
    this.createV2Json = createV2Json;
    this.debugText = debugText;
    this.myStoreCardV1 = myStoreCardV1;
    this.myStoreCardV2 = myStoreCardV2;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received; inflate leaves it detached unless attachToParent
    // was true.
    return rootView;
  }

  @NonNull
  public static ActivityDebugMyStoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container, and
    // the caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMyStoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself, so bind receives the
    // layout root in both cases. parent, when given, still lets the inflater build the root's
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_debug_my_store_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMyStoreCardBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the one reported in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below and skips construction. The
    // block can only end normally through its return.
    missingId: {
      id = R.id.create_v1_json;
      MaterialButton createV1Json = ViewBindings.findChildViewById(rootView, id);
      if (createV1Json == null) {
        break missingId;
      }

      id = R.id.create_v2_json;
      MaterialButton createV2Json = ViewBindings.findChildViewById(rootView, id);
      if (createV2Json == null) {
        break missingId;
      }

      id = R.id.debug_text;
      TextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.my_store_card_v1;
      View myStoreCardV1 = ViewBindings.findChildViewById(rootView, id);
      if (myStoreCardV1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, before any later id is
      // checked.
      HomeItemMyStoreCardV1Binding binding_myStoreCardV1 = HomeItemMyStoreCardV1Binding.bind(myStoreCardV1);

      id = R.id.my_store_card_v2;
      View myStoreCardV2 = ViewBindings.findChildViewById(rootView, id);
      if (myStoreCardV2 == null) {
        break missingId;
      }
      HomeItemMyStoreCardV2Binding binding_myStoreCardV2 = HomeItemMyStoreCardV2Binding.bind(myStoreCardV2);

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      return new ActivityDebugMyStoreCardBinding((ConstraintLayout) rootView, createV1Json,
          createV2Json, debugText, binding_myStoreCardV1, binding_myStoreCardV2, scrollContent);
    }
    // getResourceName gives the full name. For example, if create_v1_json is found but
    // create_v2_json is not, id still holds R.id.create_v2_json, and the message ends with
    // "<package>:id/create_v2_json".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
