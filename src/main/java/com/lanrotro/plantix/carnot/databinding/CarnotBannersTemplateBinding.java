/*
 * Binds carnot_banners_template, whose children are inflated straight into a caller-given parent
 * rather than under a root of their own, so the parent becomes rootView. inflate must run before
 * bind on that parent, since bind searches it for the pager indicator and the ViewPager2.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
public final class CarnotBannersTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IndefinitePagerIndicator bannersIndicator;

  @NonNull
  public final ViewPager2 bannersPager;

  public CarnotBannersTemplateBinding(@NonNull View rootView,
      @NonNull IndefinitePagerIndicator bannersIndicator, @NonNull ViewPager2 bannersPager) {
    this.rootView = rootView;
    this.bannersIndicator = bannersIndicator;
    this.bannersPager = bannersPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotBannersTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required, because the layout's children have no other place to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent itself.
    inflater.inflate(R.layout.carnot_banners_template, parent);
    return bind(parent);
  }

  @NonNull
  public static CarnotBannersTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banners_indicator;
      IndefinitePagerIndicator bannersIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannersIndicator == null) {
        break missingId;
      }

      id = R.id.banners_pager;
      ViewPager2 bannersPager = ViewBindings.findChildViewById(rootView, id);
      if (bannersPager == null) {
        break missingId;
      }

      // No cast is made on rootView, since it is whatever container the caller passed, not a view
      // created from this layout.
      return new CarnotBannersTemplateBinding(rootView, bannersIndicator, bannersPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
