/*
 * Binds one row of the order history list: a ConstraintLayout root with a divider, text views for
 * the amount, order id, items and placed date, a product image, a status badge and a details
 * button. Callers either inflate the row through inflate or pass an existing view to bind. inflate
 * always ends by calling bind, and bind finds all eight children before building the binding. A
 * missing child raises an error that names its id.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.ondc.R;
import com.lanrotro.plantix.ui.view.BadgeLabelView;

/**
 * All nine references are final and fixed at construction, so a row binding can be kept with its
 * row view and reused without looking anything up again.
 */
public final class OndcOrderHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider contentDivider;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final MaterialButton orderDetailsButton;

  @NonNull
  public final TextView orderIdHead;

  @NonNull
  public final TextView orderItemsText;

  @NonNull
  public final TextView orderPlacedDate;

  @NonNull
  public final AppCompatImageView orderProductImage;

  @NonNull
  public final BadgeLabelView statusBadge;

  public OndcOrderHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider contentDivider, @NonNull TextView orderAmount,
      @NonNull MaterialButton orderDetailsButton, @NonNull TextView orderIdHead,
      @NonNull TextView orderItemsText, @NonNull TextView orderPlacedDate,
      @NonNull AppCompatImageView orderProductImage, @NonNull BadgeLabelView statusBadge) {
    this.rootView = rootView;
    this.contentDivider = contentDivider;
    this.orderAmount = orderAmount;
    this.orderDetailsButton = orderDetailsButton;
    this.orderIdHead = orderIdHead;
    this.orderItemsText = orderItemsText;
    this.orderPlacedDate = orderPlacedDate;
    this.orderProductImage = orderProductImage;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates ondc_order_history_item and binds it. The parent goes to the inflater with attach set
   * to false, so the root gets layout params built by that parent, and it is added by hand only
   * when attachToParent is true. parent may be null only when attachToParent is false, because
   * addView is then called on it.
   */
  @NonNull
  public static OndcOrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the root is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static OndcOrderHistoryItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // Eight lookups run in field order, from content_divider to status_badge. For example, a
    // layout without order_items_text breaks out with id equal to R.id.order_items_text, and
    // order_placed_date, order_product_image and status_badge are never searched.
    missingId: {
      id = R.id.content_divider;
      MaterialDivider contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_details_button;
      MaterialButton orderDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsButton == null) {
        break missingId;
      }

      id = R.id.order_id_head;
      TextView orderIdHead = ViewBindings.findChildViewById(rootView, id);
      if (orderIdHead == null) {
        break missingId;
      }

      id = R.id.order_items_text;
      TextView orderItemsText = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsText == null) {
        break missingId;
      }

      id = R.id.order_placed_date;
      TextView orderPlacedDate = ViewBindings.findChildViewById(rootView, id);
      if (orderPlacedDate == null) {
        break missingId;
      }

      id = R.id.order_product_image;
      AppCompatImageView orderProductImage = ViewBindings.findChildViewById(rootView, id);
      if (orderProductImage == null) {
        break missingId;
      }

      id = R.id.status_badge;
      BadgeLabelView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, which the layout inflated above is expected to
      // have; a root of another type throws ClassCastException.
      return new OndcOrderHistoryItemBinding((ConstraintLayout) rootView, contentDivider,
          orderAmount, orderDetailsButton, orderIdHead, orderItemsText, orderPlacedDate,
          orderProductImage, statusBadge);
    }
    // getResourceName gives the full package:type/name string, so the message points straight at
    // the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
