/*
 * Binds the activity_filter_select_crops layout, whose ConstraintLayout root holds a RecyclerView
 * with ID content and a toolbar. inflate produces the detached root, optionally adds it to a
 * parent, and passes it to bind.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
public final class ActivityFilterSelectCropsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityFilterSelectCropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView content, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterSelectCropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterSelectCropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_filter_select_crops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSelectCropsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content first and then toolbar; id keeps the one being tried, so a layout
    // missing both reports content.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view error.
      return new ActivityFilterSelectCropsBinding((ConstraintLayout) rootView, content, toolbar);
    }
    // Builds the error text from the resource's full name; for example, the message ends in
    // id/toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
