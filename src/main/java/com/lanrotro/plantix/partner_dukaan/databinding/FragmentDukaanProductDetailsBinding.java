/*
 * Binds the product details screen under a CoordinatorLayout root. That screen has an app bar with
 * a collapsing toolbar and a MaterialToolbar, a media head view, a RecyclerView for content, a
 * progress indicator and a bottom contact button with its own ConstraintLayout container. bind
 * looks up eight children by ID in a fixed order and throws on the first that is missing. The
 * coordinator field is the root itself rather than a looked-up child.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.partner_dukaan.ui.DukaanProductDetailsMediaHeadView;

public final class FragmentDukaanProductDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialButton contactBottomButton;

  @NonNull
  public final ConstraintLayout contactBottomButtonContent;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DukaanProductDetailsMediaHeadView mediaHead;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentDukaanProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MaterialButton contactBottomButton,
      @NonNull ConstraintLayout contactBottomButtonContent, @NonNull RecyclerView content,
      @NonNull CoordinatorLayout coordinator, @NonNull DukaanProductDetailsMediaHeadView mediaHead,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contactBottomButton = contactBottomButton;
    this.contactBottomButtonContent = contactBottomButtonContent;
    this.content = content;
    this.coordinator = coordinator;
    this.mediaHead = mediaHead;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a CoordinatorLayout root whose descendants include every ID below. Lookups search the
   * whole subtree through findChildViewById, not just direct children.
   */
  @NonNull
  public static FragmentDukaanProductDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is appbar_layout, collapsing_toolbar, contact_bottom_button,
    // contact_bottom_button_content, content, media_head, progress, toolbar. When several views
    // are absent, only the first in this order is reported. For example, with media_head and
    // toolbar both missing, the message names media_head.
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

      id = R.id.contact_bottom_button;
      MaterialButton contactBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (contactBottomButton == null) {
        break missingId;
      }

      id = R.id.contact_bottom_button_content;
      ConstraintLayout contactBottomButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (contactBottomButtonContent == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // coordinator is the root view cast to CoordinatorLayout, so it is the same object as
      // rootView. A root of another type throws ClassCastException here, after the first five
      // lookups have already passed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.media_head;
      // The result is assigned to the custom DukaanProductDetailsMediaHeadView type. If the view
      // with this ID is of a different class, the assignment fails with ClassCastException, not
      // with the missing-view error.
      DukaanProductDetailsMediaHeadView mediaHead = ViewBindings.findChildViewById(rootView, id);
      if (mediaHead == null) {
        break missingId;
      }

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

      // All ten constructor arguments are non-null at this point, because each nullable lookup was
      // checked before it.
      return new FragmentDukaanProductDetailsBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, contactBottomButton, contactBottomButtonContent, content, coordinator,
          mediaHead, progress, toolbar);
    }
    // Only reached through a break. id holds the last ID tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
