/*
 * Holds typed references to the eight required child views of the banner ad layout: a button,
 * header and body text, an image, a player view, an arrow icon and two barriers. inflate adds the
 * layout straight into the caller's parent and then passes that parent to bind, so the parent
 * itself becomes the root. bind looks up each ID in a fixed order. It either returns a binding
 * with every view set or throws a NullPointerException naming the first ID it could not find.
 */
package com.lanrotro.plantix.mobile_ads_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.mobile_ads_ui.R;
import com.lanrotro.plantix.mobile_ads_ui.player.AdvertisementPlayerView;

public final class AdvertisementBannerTemplateBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent group, not a view created
   * from the layout, because inflate binds against the parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton adButton;

  @NonNull
  public final Barrier adButtonBarrier;

  @NonNull
  public final TextView adHeader;

  @NonNull
  public final AppCompatImageView adImageView;

  @NonNull
  public final Barrier adMediaBarrier;

  @NonNull
  public final AppCompatImageView adOutwardArrowIcon;

  @NonNull
  public final AdvertisementPlayerView adPlayerView;

  @NonNull
  public final TextView adText;

  /**
   * Stores the references exactly as given; only the bind path checks beforehand that each view
   * exists.
   */
  public AdvertisementBannerTemplateBinding(@NonNull View rootView,
      @NonNull MaterialButton adButton, @NonNull Barrier adButtonBarrier,
      @NonNull TextView adHeader, @NonNull AppCompatImageView adImageView,
      @NonNull Barrier adMediaBarrier, @NonNull AppCompatImageView adOutwardArrowIcon,
      @NonNull AdvertisementPlayerView adPlayerView, @NonNull TextView adText) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adButtonBarrier = adButtonBarrier;
    this.adHeader = adHeader;
    this.adImageView = adImageView;
    this.adMediaBarrier = adMediaBarrier;
    this.adOutwardArrowIcon = adOutwardArrowIcon;
    this.adPlayerView = adPlayerView;
    this.adText = adText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementBannerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here,
    // before the inflater runs, with an exception named after the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a root without an attach flag adds the inflated views to that root. Calling this
    // twice on one parent adds a second copy, and bind then picks up whichever copy comes first in
    // child order.
    inflater.inflate(R.layout.advertisement_banner_template, parent);
    return bind(parent);
  }

  @NonNull
  public static AdvertisementBannerTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path while id still holds the ID
    // that failed.
    missingId: {
      id = R.id.ad_button;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself. A view with this ID but of another type fails here with a ClassCastException
      // rather than the missing-view error.
      MaterialButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_button_barrier;
      Barrier adButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (adButtonBarrier == null) {
        break missingId;
      }

      id = R.id.ad_header;
      TextView adHeader = ViewBindings.findChildViewById(rootView, id);
      if (adHeader == null) {
        break missingId;
      }

      id = R.id.ad_image_view;
      AppCompatImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.ad_media_barrier;
      Barrier adMediaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (adMediaBarrier == null) {
        break missingId;
      }

      id = R.id.ad_outward_arrow_icon;
      AppCompatImageView adOutwardArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (adOutwardArrowIcon == null) {
        break missingId;
      }

      id = R.id.ad_player_view;
      AdvertisementPlayerView adPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerView == null) {
        break missingId;
      }

      id = R.id.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      return new AdvertisementBannerTemplateBinding(rootView, adButton, adButtonBarrier, adHeader,
          adImageView, adMediaBarrier, adOutwardArrowIcon, adPlayerView, adText);
    }
    // Lookups run in the order above, so if both ad_button and ad_text are absent, the message
    // names only ad_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
