/*
 * Holds typed references to the views of the order summary total price layout, found once so
 * callers need not look them up again. bind walks a fixed list of child IDs and stops at the first
 * one that is absent. It reports that ID by resource name in a NullPointerException. When every ID
 * is found, it casts the root to OndcSummaryTotalPriceLayout and passes everything to the
 * constructor. No inflate method exists here, so the caller must already hold the root view.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.R;
import com.lanrotro.plantix.ondc.ui.OndcSummaryTotalPriceLayout;
import com.lanrotro.plantix.ui.view.InfoBox;

/**
 * Fields are final and set only in the constructor, so a binding keeps pointing at the views found
 * at bind time even if the hierarchy changes later.
 */
public final class OndcOrderSummaryTotalPriceLayoutBinding implements ViewBinding {
  @NonNull
  public final OndcSummaryTotalPriceLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final View expandClickView;

  @NonNull
  public final TextView head;

  @NonNull
  public final Barrier headBarrier;

  @NonNull
  public final InfoBox priceInfoBox;

  @NonNull
  public final RecyclerView priceItems;

  @NonNull
  public final CircularProgressIndicator totalOrderPriceProgress;

  @NonNull
  public final TextView totalPrice;

  public OndcOrderSummaryTotalPriceLayoutBinding(@NonNull OndcSummaryTotalPriceLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull View expandClickView, @NonNull TextView head,
      @NonNull Barrier headBarrier, @NonNull InfoBox priceInfoBox,
      @NonNull RecyclerView priceItems,
      @NonNull CircularProgressIndicator totalOrderPriceProgress,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.expandClickView = expandClickView;
    this.head = head;
    this.headBarrier = headBarrier;
    this.priceInfoBox = priceInfoBox;
    this.priceItems = priceItems;
    this.totalOrderPriceProgress = totalOrderPriceProgress;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public OndcSummaryTotalPriceLayout getRoot() {
    // Returns the same root passed to the constructor, typed as the custom layout rather than as a
    // plain View.
    return rootView;
  }

  @NonNull
  public static OndcOrderSummaryTotalPriceLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed, which the message below names.
    int id;
    missingId: {
      // Each ID is written to id before its lookup, and lookups run in this order, so if both
      // chevron and head are missing only chevron is reported.
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.expand_click_view;
      View expandClickView = ViewBindings.findChildViewById(rootView, id);
      if (expandClickView == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_barrier;
      Barrier headBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headBarrier == null) {
        break missingId;
      }

      id = R.id.price_info_box;
      InfoBox priceInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoBox == null) {
        break missingId;
      }

      id = R.id.price_items;
      RecyclerView priceItems = ViewBindings.findChildViewById(rootView, id);
      if (priceItems == null) {
        break missingId;
      }

      id = R.id.total_order_price_progress;
      CircularProgressIndicator totalOrderPriceProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderPriceProgress == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not an OndcSummaryTotalPriceLayout.
      return new OndcOrderSummaryTotalPriceLayoutBinding((OndcSummaryTotalPriceLayout) rootView,
          chevron, expandClickView, head, headBarrier, priceInfoBox, priceItems,
          totalOrderPriceProgress, totalPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the failure
    // message points at the layout entry rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
