/*
 * Binds the price section whose root is the custom OndcOrderDetailsPriceLayout view, exposing its
 * header, order amount label, list of price items and total text. bind takes the root view, finds
 * the four children in order and casts the root to OndcOrderDetailsPriceLayout, so getRoot returns
 * that specific type. A missing child ends the lookup with a NullPointerException naming it.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.ui.OndcOrderDetailsPriceLayout;

/**
 * Holding the root as OndcOrderDetailsPriceLayout lets callers reach it through getRoot without
 * another cast.
 */
public final class OndcOrderDetailsPriceLayoutBinding implements ViewBinding {
  @NonNull
  public final OndcOrderDetailsPriceLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView orderAmountLabel;

  /**
   * RecyclerView for the price rows; the binding only references it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView priceItems;

  @NonNull
  public final TextView totalPrice;

  public OndcOrderDetailsPriceLayoutBinding(@NonNull OndcOrderDetailsPriceLayout rootView,
      @NonNull TextView head, @NonNull TextView orderAmountLabel,
      @NonNull RecyclerView priceItems, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.head = head;
    this.orderAmountLabel = orderAmountLabel;
    this.priceItems = priceItems;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public OndcOrderDetailsPriceLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderDetailsPriceLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run head, order_amount_label, price_items, total_price; the first null leaves id on
    // that entry for the message.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.order_amount_label;
      TextView orderAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderAmountLabel == null) {
        break missingId;
      }

      id = R.id.price_items;
      RecyclerView priceItems = ViewBindings.findChildViewById(rootView, id);
      if (priceItems == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not an OndcOrderDetailsPriceLayout.
      return new OndcOrderDetailsPriceLayoutBinding((OndcOrderDetailsPriceLayout) rootView, head,
          orderAmountLabel, priceItems, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
