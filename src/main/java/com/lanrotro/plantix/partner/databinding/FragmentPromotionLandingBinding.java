/*
 * Holds the promotion landing's views. The root is a CoordinatorLayout whose app bar collapses an
 * illustration and a toolbar above a scrolling content area; the layout also has the continue and
 * not-interested buttons and a view behind the status bar. Both inflate methods end in bind, which
 * looks up nine IDs in a fixed order under the root and builds the binding only when all are
 * found. A missing view raises a NullPointerException naming the first absent ID, so a layout
 * change must keep each ID on a view of the matching type.
 */
package com.lanrotro.plantix.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner.R;

/**
 * Views of the promotion landing: the collapsing illustration header, its toolbar and status bar background, the content and the buttons.
 */
public final class FragmentPromotionLandingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView appbarIllustration;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout buttonContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The lookup casts to NestedScrollView, so the view with this ID must be of that class.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton notInterestedButton;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances come only from bind, which has already checked every view for null.
   */
  private FragmentPromotionLandingBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView appbarIllustration, @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout buttonContent, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NestedScrollView content, @NonNull MaterialButton continueButton, @NonNull MaterialButton notInterestedButton, @NonNull View statusBarBackground, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarIllustration = appbarIllustration;
    this.appbarLayout = appbarLayout;
    this.buttonContent = buttonContent;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.continueButton = continueButton;
    this.notInterestedButton = notInterestedButton;
    this.statusBarBackground = statusBarBackground;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionLandingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the inflater returns its root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_promotion_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup starts again from the root's children, so this order does not follow the
    // nesting. It only decides which ID the exception names when several are missing; for example,
    // appbar_illustration is reported before toolbar.
    missingId: {
      id = R.id.appbar_illustration;
      ImageView appbarIllustration = ViewBindings.findChildViewById(rootView, id);
      if (appbarIllustration == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_content;
      LinearLayout buttonContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.not_interested_button;
      MaterialButton notInterestedButton = ViewBindings.findChildViewById(rootView, id);
      if (notInterestedButton == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new FragmentPromotionLandingBinding((CoordinatorLayout) rootView, appbarIllustration, appbarLayout, buttonContent, collapsingToolbar, content, continueButton, notInterestedButton, statusBarBackground, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the ID that id held when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
