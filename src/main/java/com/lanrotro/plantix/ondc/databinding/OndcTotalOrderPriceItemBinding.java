/*
 * Binds one line of the order price breakdown: a ConstraintLayout root with hint, label and price
 * texts, looked up in that order. The first missing view stops the lookups, and bind throws a
 * NullPointerException naming its id.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.R;

public final class OndcTotalOrderPriceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemHint;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemPrice;

  public OndcTotalOrderPriceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemHint, @NonNull TextView itemLabel, @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.itemHint = itemHint;
    this.itemLabel = itemLabel;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcTotalOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while inflate itself never attaches. Attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ondc_total_order_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcTotalOrderPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break carries the failing id out. For
    // example, with item_label missing, id equals R.id.item_label and item_price is never
    // searched.
    missingId: {
      id = R.id.item_hint;
      TextView itemHint = ViewBindings.findChildViewById(rootView, id);
      if (itemHint == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a ConstraintLayout.
      return new OndcTotalOrderPriceItemBinding((ConstraintLayout) rootView, itemHint, itemLabel, itemPrice);
    }
    // The message carries the resource name, not the raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
