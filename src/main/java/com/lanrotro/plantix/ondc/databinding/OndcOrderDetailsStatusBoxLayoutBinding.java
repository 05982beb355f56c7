/*
 * Binds the order-status box layout: a ConstraintLayout root holding an InfoBox for the status and
 * a MaterialCardView with two image views and a text view for rating a delivery. Callers pass an
 * already inflated view to the static bind method. bind looks up each child by id and calls the
 * constructor only when all five are found. The constructor just stores the references, and
 * getRoot hands the root back for the caller to show.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.ondc.R;
import com.lanrotro.plantix.ui.view.InfoBox;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class OndcOrderDetailsStatusBoxLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InfoBox orderStatusInfoBox;

  @NonNull
  public final MaterialCardView rateDeliveryCard;

  @NonNull
  public final AppCompatImageView ratingChevron;

  @NonNull
  public final AppCompatImageView ratingIcon;

  @NonNull
  public final TextView ratingText;

  public OndcOrderDetailsStatusBoxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBox orderStatusInfoBox, @NonNull MaterialCardView rateDeliveryCard,
      @NonNull AppCompatImageView ratingChevron, @NonNull AppCompatImageView ratingIcon,
      @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.orderStatusInfoBox = orderStatusInfoBox;
    this.rateDeliveryCard = rateDeliveryCard;
    this.ratingChevron = ratingChevron;
    this.ratingIcon = ratingIcon;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderDetailsStatusBoxLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // The checks run in a fixed order and each one sets id before its lookup, so a break names the
    // first gap; if both rating_chevron and rating_text are absent, the error names
    // rating_chevron.
    missingId: {
      id = R.id.order_status_info_box;
      InfoBox orderStatusInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusInfoBox == null) {
        break missingId;
      }

      id = R.id.rate_delivery_card;
      MaterialCardView rateDeliveryCard = ViewBindings.findChildViewById(rootView, id);
      if (rateDeliveryCard == null) {
        break missingId;
      }

      id = R.id.rating_chevron;
      AppCompatImageView ratingChevron = ViewBindings.findChildViewById(rootView, id);
      if (ratingChevron == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      AppCompatImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // This cast assumes the view passed in is a ConstraintLayout; any other root type fails here
      // with a ClassCastException even after every child was found.
      return new OndcOrderDetailsStatusBoxLayoutBinding((ConstraintLayout) rootView,
          orderStatusInfoBox, rateDeliveryCard, ratingChevron, ratingIcon, ratingText);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
