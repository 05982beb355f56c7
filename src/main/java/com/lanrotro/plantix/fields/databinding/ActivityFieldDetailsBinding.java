/*
 * Binds the field-details layout to typed references. inflate builds the view tree, bind finds
 * each required child under the root and wraps the head_content subtree in its own nested binding,
 * and the constructor keeps them in final fields. The first missing view stops bind with a
 * NullPointerException naming its id. The root must be a CoordinatorLayout and is stored twice, as
 * rootView and as coordinator.
 */
package com.lanrotro.plantix.fields.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.fields.R;

public final class ActivityFieldDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  /**
   * Same object as rootView: bind takes it from the cast of the root, not from a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding over the head_content subtree rather than a plain view, so that subtree's
   * children are reached through it.
   */
  @NonNull
  public final FieldDetailsHeadContentBinding headContent;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityFieldDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull CoordinatorLayout coordinator,
      @NonNull FieldDetailsHeadContentBinding headContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.headContent = headContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFieldDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFieldDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params here; attaching happens in the next step
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_field_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFieldDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong class passes the appbar_layout,
      // collapsing_toolbar and content checks and then fails with ClassCastException before
      // head_content is looked up.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.head_content;
      View headContent = ViewBindings.findChildViewById(rootView, id);
      if (headContent == null) {
        break missingId;
      }
      // The nested binding is built before toolbar is looked up, so anything
      // FieldDetailsHeadContentBinding.bind throws surfaces ahead of a missing-toolbar report.
      FieldDetailsHeadContentBinding binding_headContent = FieldDetailsHeadContentBinding.bind(headContent);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFieldDetailsBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, content, coordinator, binding_headContent, toolbar);
    }
    // Reached only through a break, with id naming the first looked-up view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
