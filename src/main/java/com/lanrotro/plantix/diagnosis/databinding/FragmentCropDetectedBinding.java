/*
 * Binds the crop-detected view's CoordinatorLayout root to its AppBarLayout,
 * CollapsingToolbarLayout, a RecyclerView bound as content, a CircularProgressIndicator and a
 * MaterialToolbar. bind resolves the five children by id in that order. It either constructs the
 * binding or throws a NullPointerException naming the first id it could not find.
 * FragmentCropGroupDetectedBinding looks up the same app_bar, collapsing_toolbar, content and
 * toolbar ids, but not progress.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.diagnosis.R;

public final class FragmentCropDetectedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Bound under the name content although it is a RecyclerView. Its id is looked up under
   * rootView, not across the whole window.
   */
  @NonNull
  public final RecyclerView content;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentCropDetectedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropDetectedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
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

      // progress is the only child this binding requires beyond those of the crop-group binding.
      // If it is missing, bind throws after app_bar, collapsing_toolbar and content were found,
      // and toolbar is never checked.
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

      // Reached only after all five lookups return non-null. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentCropDetectedBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, content, progress, toolbar);
    }
    // getResourceName converts the id left by the break into a readable name, so the exception
    // points at the missing child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
