/*
 * Binds the views of the activity_debug_product_search layout to typed final fields, so callers
 * need no lookups of their own. Callers either call inflate, which inflates the layout and hands
 * the new root to bind, or call bind on a root inflated elsewhere. bind looks up six child views
 * by id in a fixed order and builds the instance only when every one is found. Otherwise it
 * throws, naming the first missing id. The root must be a ConstraintLayout, because bind casts it.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;

public final class ActivityDebugProductSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView flavorText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final EditText searchEditText;

  public ActivityDebugProductSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView flavorText, @NonNull TextView infoText,
      @NonNull RecyclerView list, @NonNull CircularProgressIndicator progress,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flavorText = flavorText;
    this.infoText = infoText;
    this.list = list;
    this.progress = progress;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, and the view is added by hand below. A
    // non-null parent still supplies layout params during inflation. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_debug_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugProductSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so at a break id still holds the view that failed. For
    // example, if list and progress are both absent, the break at list exits first and the message
    // names only list.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.flavor_text;
      TextView flavorText = ViewBindings.findChildViewById(rootView, id);
      if (flavorText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root type makes bind
      // throw ClassCastException instead of the missing-view error.
      return new ActivityDebugProductSearchBinding((ConstraintLayout) rootView, barrier, flavorText,
          infoText, list, progress, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
