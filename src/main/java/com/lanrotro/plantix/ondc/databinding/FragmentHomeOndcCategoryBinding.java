/*
 * Binds a layout whose FrameLayout root holds a scrolling content area, an empty-state stub, an
 * error stub, a list and a circular progress indicator. bind expects an already inflated root,
 * looks each child up by id in order, and builds the binding, or throws naming the first id it
 * could not find. The root is exposed twice, as rootView and as categoryContent.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.R;

public final class FragmentHomeOndcCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the root itself rather than a child, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout categoryContent;

  @NonNull
  public final NestedScrollView contentStateLayout;

  /**
   * Both stubs must be present when bind runs; after a stub is inflated it is removed from the
   * tree and a later bind on this root would fail.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator progress;

  public FragmentHomeOndcCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout categoryContent, @NonNull NestedScrollView contentStateLayout,
      @NonNull ViewStub emptyStub, @NonNull ViewStub errorStub, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.categoryContent = categoryContent;
    this.contentStateLayout = contentStateLayout;
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOndcCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup and sets no id, so a root that is not a FrameLayout throws
      // a ClassCastException here instead of producing the missing-view message.
      FrameLayout categoryContent = (FrameLayout) rootView;

      id = R.id.content_state_layout;
      NestedScrollView contentStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentStateLayout == null) {
        break missingId;
      }

      id = R.id.empty_stub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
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

      // The root is passed twice, once as rootView and once as categoryContent.
      return new FragmentHomeOndcCategoryBinding((FrameLayout) rootView, categoryContent,
          contentStateLayout, emptyStub, errorStub, list, progress);
    }
    // Reached only through a break, with id holding the lookup that failed, so the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
