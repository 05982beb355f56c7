/*
 * Binds the slides pager fragment layout: a ViewPager2 for the pages, a PageIndicator, next and
 * skip buttons and a guideline, all under a ConstraintLayout root. bind is the single factory; the
 * fragment inflates the layout and passes the root in. The five children are looked up by id in
 * turn, and the first absent one ends the search with an exception naming it. Every field of a
 * built holder is therefore non-null.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ui.view.PageIndicator;

public final class FragmentBoardingSlidesPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * PageIndicator comes from the app's ui.view package. bind only locates it, and keeping it in
   * step with viewPager is left to callers.
   */
  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentBoardingSlidesPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MaterialButton nextButton,
      @NonNull PageIndicator pageIndicator, @NonNull MaterialButton skipButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardingSlidesPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // view_pager is checked last, so when the pager and another child are both missing, the
      // other child's id is the one reported.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All references come from lookups on the same root, so they belong to one hierarchy.
      return new FragmentBoardingSlidesPagerBinding((ConstraintLayout) rootView, guideline,
          nextButton, pageIndicator, skipButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
