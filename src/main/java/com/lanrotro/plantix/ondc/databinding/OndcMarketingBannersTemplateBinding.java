/*
 * Holds a ViewPager2 and an IndefinitePagerIndicator found inside a banners template. inflate
 * merges the template into a caller's parent and binds against that parent, so getRoot returns the
 * parent container rather than a view the template creates. Both child views must be present, or
 * bind throws with the resource name of the first one missing.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
public final class OndcMarketingBannersTemplateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IndefinitePagerIndicator bannersIndicator;

  @NonNull
  public final ViewPager2 bannersPager;

  public OndcMarketingBannersTemplateBinding(@NonNull View rootView,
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
  public static OndcMarketingBannersTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front because the template is inflated straight into parent,
    // which then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null root and no attach flag, inflate attaches and
    // returns parent, and bind(parent) then finds banners_indicator and banners_pager among its
    // descendants.
    inflater.inflate(R.layout.ondc_marketing_banners_template, parent);
    return bind(parent);
  }

  @NonNull
  public static OndcMarketingBannersTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The indicator is looked up before the pager, so when both are missing the error names
    // banners_indicator.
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

      // rootView stays typed as View, so any container holding the two IDs can be bound.
      return new OndcMarketingBannersTemplateBinding(rootView, bannersIndicator, bannersPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
