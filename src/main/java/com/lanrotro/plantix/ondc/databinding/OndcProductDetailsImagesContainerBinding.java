/*
 * Holds a ViewPager2, its IndefinitePagerIndicator and an AppCompatImageView, all under a
 * ConstraintLayout root. bind finds the three children in order and throws a NullPointerException
 * naming the first one absent. Otherwise it casts the root and builds the binding.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.lanrotro.plantix.ondc.R;

public final class OndcProductDetailsImagesContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView noProductImagesView;

  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public OndcProductDetailsImagesContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noProductImagesView,
      @NonNull IndefinitePagerIndicator pagerIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.noProductImagesView = noProductImagesView;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductDetailsImagesContainerBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that the code after the block can name the one that
    // failed.
    int id;
    missingId: {
      id = R.id.no_product_images_view;
      AppCompatImageView noProductImagesView = ViewBindings.findChildViewById(rootView, id);
      if (noProductImagesView == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      IndefinitePagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when noProductImagesView, pagerIndicator and viewPager were all found; the
      // root cast throws ClassCastException for any view that is not a ConstraintLayout.
      return new OndcProductDetailsImagesContainerBinding((ConstraintLayout) rootView,
          noProductImagesView, pagerIndicator, viewPager);
    }
    // getResourceName resolves the numeric ID back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
