/*
 * Binds the product category screen, which has a RecyclerView for content, a progress indicator
 * and a toolbar under a ConstraintLayout root. bind finds the children by ID in order and throws
 * on the first one that is missing. The coordinator field is not looked up: it is the root itself.
 * So coordinator and rootView always refer to the same object, and both casts must succeed for
 * bind to return.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class FragmentDukaanProductCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentDukaanProductCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView content, @NonNull ConstraintLayout coordinator,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.coordinator = coordinator;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDukaanProductCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The failure path reads id after the block. Each lookup sets id first, so the error always
    // names the ID that just came back null.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup happens here: the root view is reused as coordinator. This step cannot fail by
      // returning null, but a root that is not a ConstraintLayout throws ClassCastException here,
      // before progress or toolbar are checked.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and coordinator are the same view, cast the same way twice.
      return new FragmentDukaanProductCategoryBinding((ConstraintLayout) rootView, content,
          coordinator, progress, toolbar);
    }
    // Only reached after a break. getResourceName gives a readable name for the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
