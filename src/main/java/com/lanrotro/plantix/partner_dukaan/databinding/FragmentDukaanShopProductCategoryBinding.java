/*
 * Holds direct references to the list, progress indicator and toolbar of a layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. The static bind method
 * finds each child by id in a fixed order (content, progress, toolbar), reuses the root as the
 * coordinator, and passes everything to the constructor. If any required child is absent, bind
 * throws and names that child's resource id. getRoot returns the root view.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.partner_dukaan.R;

public final class FragmentDukaanShopProductCategoryBinding implements ViewBinding {
  /**
   * When the binding comes from bind, this field and coordinator refer to the same view object.
   */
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

  public FragmentDukaanShopProductCategoryBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDukaanShopProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out of this block therefore leaves id set
    // to the first required view that was not found, and the code after the block puts that id in
    // the exception message.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // There is no lookup here because the root itself acts as the coordinator. A root of any
      // other type fails this cast with a ClassCastException instead of the missing-view error.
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

      return new FragmentDukaanShopProductCategoryBinding((ConstraintLayout) rootView, content,
          coordinator, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
