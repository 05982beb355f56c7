/*
 * Binds the text-only ad card layout: the card, content area, header and body text, sponsor logo
 * and label, button, arrow icon and one barrier. It has no image, player, media barrier or
 * divider. inflate adds the layout into the caller's parent and binds against that parent. bind
 * requires all nine IDs and throws a NullPointerException for the first absent one, checked in a
 * fixed order.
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
import com.lanrotro.plantix.mobile_ads_ui.R;

public final class AdvertisementTextOnlyTemplateBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent the layout was added to, not a view created
   * from the layout.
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
  public final AppCompatImageView adOutwardArrowIcon;

  @NonNull
  public final AppCompatImageView adSponsorLogo;

  @NonNull
  public final TextView adSponsoredLabel;

  @NonNull
  public final TextView adText;

  /**
   * Same-typed parameters (three TextViews and two image views) are matched only by position, so
   * direct callers must keep bind's argument order.
   */
  public AdvertisementTextOnlyTemplateBinding(@NonNull View rootView,
      @NonNull MaterialButton adButton, @NonNull Barrier adButtonBarrier,
      @NonNull MaterialCardView adCardView, @NonNull ConstraintLayout adContent,
      @NonNull TextView adHeader, @NonNull AppCompatImageView adOutwardArrowIcon,
      @NonNull AppCompatImageView adSponsorLogo, @NonNull TextView adSponsoredLabel,
      @NonNull TextView adText) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adButtonBarrier = adButtonBarrier;
    this.adCardView = adCardView;
    this.adContent = adContent;
    this.adHeader = adHeader;
    this.adOutwardArrowIcon = adOutwardArrowIcon;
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
  public static AdvertisementTextOnlyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at runtime because the @NonNull annotation does not check it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Supplying a root without an attach flag adds the inflated views to parent; a second call on
    // the same parent adds another copy.
    inflater.inflate(R.layout.advertisement_text_only_template, parent);
    return bind(parent);
  }

  @NonNull
  public static AdvertisementTextOnlyTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id still set to the ID that was not found.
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

      id = R.id.ad_outward_arrow_icon;
      AppCompatImageView adOutwardArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (adOutwardArrowIcon == null) {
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

      // Reached only after all nine lookups pass.
      return new AdvertisementTextOnlyTemplateBinding(rootView, adButton, adButtonBarrier,
          adCardView, adContent, adHeader, adOutwardArrowIcon, adSponsorLogo, adSponsoredLabel,
          adText);
    }
    // If ad_card_view and ad_text are both missing, the message names ad_card_view, because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
