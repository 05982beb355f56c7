/*
 * Typed holder for the views of the plant protection product details screen. inflate() builds the
 * layout from its resource and passes the root to bind(), which finds each required child by ID
 * and fails fast with the missing view's resource name. The result exposes the app bar, collapsing
 * toolbar, content list, progress indicator and toolbar as non-null final fields. The coordinator
 * field and getRoot() return the same root CoordinatorLayout.
 */
package com.lanrotro.plantix.plant_protection_product.databinding;

import com.lanrotro.plantix.plant_protection_product.R;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class ActivityPlantProtectionProductDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  /**
   * Not a looked-up child: bind() casts the root itself into this field, so it is identical to
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityPlantProtectionProductDetailsBinding(@NonNull CoordinatorLayout rootView,
                                                      @NonNull AppBarLayout appBar,
                                                      @NonNull CollapsingToolbarLayout collapsingToolbar,
                                                      @NonNull RecyclerView content,
                                                      @NonNull CoordinatorLayout coordinator,
                                                      @NonNull CircularProgressIndicator progress,
                                                      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlantProtectionProductDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlantProtectionProductDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so layout params come from parent when given. Adding the view
    // by hand happens only for attachToParent, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plant_protection_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlantProtectionProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing. The check order fixes which one is reported: with app_bar and toolbar both absent,
    // the error names app_bar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // The root must itself be a CoordinatorLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      // Reached only when all five lookups found their views, so every field is non-null.
      return new ActivityPlantProtectionProductDetailsBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, content, coordinator, progress, toolbar);
    }
    // Converts the failing numeric ID into its full resource name, e.g. the toolbar ID becomes its
    // package-qualified id/toolbar name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
