/*
 * Wraps the carousel layout, whose root must be a ConstraintLayout, and exposes the carousel view
 * and the sponsored label inside it. Unlike the other inflate methods here, this one builds a
 * separate root and attaches it only on request, then bind checks both child IDs.
 */
package com.lanrotro.plantix.mobile_ads_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.mobile_ads_ui.AdvertisementCarouselView;
import com.lanrotro.plantix.mobile_ads_ui.R;

public final class AdvertisementCarouselViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdvertisementCarouselView adCarousel;

  @NonNull
  public final TextView adSponsoredLabel;

  public AdvertisementCarouselViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertisementCarouselView adCarousel, @NonNull TextView adSponsoredLabel) {
    this.rootView = rootView;
    this.adCarousel = adCarousel;
    this.adSponsoredLabel = adSponsoredLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params. parent
    // may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.advertisement_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementCarouselViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_carousel;
      AdvertisementCarouselView adCarousel = ViewBindings.findChildViewById(rootView, id);
      if (adCarousel == null) {
        break missingId;
      }

      id = R.id.ad_sponsored_label;
      TextView adSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (adSponsoredLabel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new AdvertisementCarouselViewBinding((ConstraintLayout) rootView, adCarousel,
          adSponsoredLabel);
    }
    // ad_carousel is checked before ad_sponsored_label, so when both are missing the message names
    // ad_carousel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
