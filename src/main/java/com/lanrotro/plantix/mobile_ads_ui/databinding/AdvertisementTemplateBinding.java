/*
 * Binds the full ad card layout: a card with a content area, header and body text, an image and a
 * video player, a sponsor logo and label, a call-to-action button, an arrow icon, a divider and
 * two barriers. inflate puts the layout into the caller's parent and binds to that parent, so
 * rootView is the parent and lookups search its descendants. bind resolves thirteen IDs in a fixed
 * order, stopping at the first missing one and naming it in a NullPointerException. The banner
 * binding uses eight of these IDs and the text-only binding uses nine.
 */
package com.lanrotro.plantix.mobile_ads_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.mobile_ads_ui.R;
import com.lanrotro.plantix.mobile_ads_ui.player.AdvertisementPlayerView;

public final class AdvertisementTemplateBinding implements ViewBinding {
  /**
   * When built by inflate, this is the caller's parent group rather than a view inflated from the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton adButton;

  @NonNull
  public final Barrier adButtonBarrier;

  @NonNull
  public final MaterialCardView adCardView;

  @NonNull
  public final ConstraintLayout adContent;

  @NonNull
  public final TextView adHeader;

  @NonNull
  public final AppCompatImageView adImageView;

  @NonNull
  public final Barrier adMediaBarrier;

  @NonNull
  public final MaterialDivider adMediaDivider;

  @NonNull
  public final AppCompatImageView adOutwardArrowIcon;

  /**
   * The player template binds the same ad_player_view ID as a media3 PlayerView; here the view
   * under that ID must be an AdvertisementPlayerView.
   */
  @NonNull
  public final AdvertisementPlayerView adPlayerView;

  @NonNull
  public final AppCompatImageView adSponsorLogo;

  @NonNull
  public final TextView adSponsoredLabel;

  @NonNull
  public final TextView adText;

  /**
   * Several parameters share a type (three TextViews, three image views, two barriers), so the
   * compiler cannot catch a swapped argument. Direct callers must follow the order that bind uses.
   */
  public AdvertisementTemplateBinding(@NonNull View rootView, @NonNull MaterialButton adButton,
      @NonNull Barrier adButtonBarrier, @NonNull MaterialCardView adCardView,
      @NonNull ConstraintLayout adContent, @NonNull TextView adHeader,
      @NonNull AppCompatImageView adImageView, @NonNull Barrier adMediaBarrier,
      @NonNull MaterialDivider adMediaDivider, @NonNull AppCompatImageView adOutwardArrowIcon,
      @NonNull AdvertisementPlayerView adPlayerView, @NonNull AppCompatImageView adSponsorLogo,
      @NonNull TextView adSponsoredLabel, @NonNull TextView adText) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adButtonBarrier = adButtonBarrier;
    this.adCardView = adCardView;
    this.adContent = adContent;
    this.adHeader = adHeader;
    this.adImageView = adImageView;
    this.adMediaBarrier = adMediaBarrier;
    this.adMediaDivider = adMediaDivider;
    this.adOutwardArrowIcon = adOutwardArrowIcon;
    this.adPlayerView = adPlayerView;
    this.adSponsorLogo = adSponsorLogo;
    this.adSponsoredLabel = adSponsoredLabel;
    this.adText = adText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is caught here with an exception
    // named after the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root and no attach flag, the inflater adds the views to parent; repeated calls on the
    // same parent stack duplicate copies.
    inflater.inflate(R.layout.advertisement_template, parent);
    return bind(parent);
  }

  @NonNull
  public static AdvertisementTemplateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the failing ID, which the code
    // after the block turns into a readable name.
    missingId: {
      id = R.id.ad_button;
      MaterialButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_button_barrier;
      Barrier adButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (adButtonBarrier == null) {
        break missingId;
      }

      id = R.id.ad_card_view;
      // The search covers all descendants of the root, so the card does not need to be a direct
      // child for this lookup to succeed.
      MaterialCardView adCardView = ViewBindings.findChildViewById(rootView, id);
      if (adCardView == null) {
        break missingId;
      }

      id = R.id.ad_content;
      ConstraintLayout adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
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

      id = R.id.ad_media_divider;
      MaterialDivider adMediaDivider = ViewBindings.findChildViewById(rootView, id);
      if (adMediaDivider == null) {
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

      id = R.id.ad_sponsor_logo;
      AppCompatImageView adSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (adSponsorLogo == null) {
        break missingId;
      }

      id = R.id.ad_sponsored_label;
      TextView adSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (adSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed.
      return new AdvertisementTemplateBinding(rootView, adButton, adButtonBarrier, adCardView,
          adContent, adHeader, adImageView, adMediaBarrier, adMediaDivider, adOutwardArrowIcon,
          adPlayerView, adSponsorLogo, adSponsoredLabel, adText);
    }
    // The order of lookups decides the message: if ad_card_view and ad_text are both missing, only
    // ad_card_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
