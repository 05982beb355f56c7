/*
 * Binds a view whose root is a PathogenImagesPager holding a ViewPager2, a LineViewPagerIndicator
 * and a photo count TextView. Only bind is provided, so the caller must already have the inflated
 * root. bind checks the three children in the order pager, indicator, count and throws naming the
 * first missing id. getRoot returns the root typed as PathogenImagesPager rather than as a generic
 * layout.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.plantix.pathogen_ui.LineViewPagerIndicator;
import com.lanrotro.plantix.pathogen_ui.PathogenImagesPager;
public final class PathogenImagePagerBinding implements ViewBinding {
  @NonNull
  public final PathogenImagesPager rootView;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final LineViewPagerIndicator lineIndicator;

  @NonNull
  public final TextView photoCount;

  public PathogenImagePagerBinding(@NonNull PathogenImagesPager rootView,
      @NonNull ViewPager2 imagePager, @NonNull LineViewPagerIndicator lineIndicator,
      @NonNull TextView photoCount) {
    this.rootView = rootView;
    this.imagePager = imagePager;
    this.lineIndicator = lineIndicator;
    this.photoCount = photoCount;
  }

  @Override
  @NonNull
  public PathogenImagesPager getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenImagePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_pager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.line_indicator;
      LineViewPagerIndicator lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      // The cast means bind succeeds only on a root of type PathogenImagesPager or a subclass. Any
      // other root that has all three ids still fails here with a ClassCastException.
      return new PathogenImagePagerBinding((PathogenImagesPager) rootView, imagePager, lineIndicator,
          photoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
