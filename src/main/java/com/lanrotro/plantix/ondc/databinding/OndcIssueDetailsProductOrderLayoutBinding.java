/*
 * Binds the views of an issue-details order card whose root is a MaterialCardView. These are an
 * error container, a header barrier and divider, order texts, a product image, a progress
 * indicator, a status badge and a details button. The binding is built only from an already
 * existing view through bind. bind checks eleven child ids in a fixed order and either returns a
 * binding with all of them or throws NullPointerException naming the first absent one. All fields
 * are final and set once, in the constructor.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.error_ui.ErrorContainer;
import com.lanrotro.plantix.ui.view.BadgeLabelView;

public final class OndcIssueDetailsProductOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ErrorContainer error;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself. It is still held like the
   * other views and must be present in the tree for bind to succeed.
   */
  @NonNull
  public final Barrier headBarrier;

  @NonNull
  public final MaterialDivider headDivider;

  @NonNull
  public final TextView orderAmount;

  /**
   * orderContent is a ConstraintLayout inside the card. The other children are looked up from the
   * card root, so they are found whether they sit inside orderContent or beside it.
   */
  @NonNull
  public final ConstraintLayout orderContent;

  @NonNull
  public final MaterialButton orderDetailsButton;

  @NonNull
  public final TextView orderIdHead;

  @NonNull
  public final TextView orderPlacedDate;

  @NonNull
  public final AppCompatImageView orderProductImage;

  @NonNull
  public final CircularProgressIndicator orderProgress;

  @NonNull
  public final BadgeLabelView statusBadge;

  public OndcIssueDetailsProductOrderLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ErrorContainer error, @NonNull Barrier headBarrier, @NonNull MaterialDivider headDivider,
      @NonNull TextView orderAmount, @NonNull ConstraintLayout orderContent,
      @NonNull MaterialButton orderDetailsButton, @NonNull TextView orderIdHead,
      @NonNull TextView orderPlacedDate, @NonNull AppCompatImageView orderProductImage,
      @NonNull CircularProgressIndicator orderProgress, @NonNull BadgeLabelView statusBadge) {
    this.rootView = rootView;
    this.error = error;
    this.headBarrier = headBarrier;
    this.headDivider = headDivider;
    this.orderAmount = orderAmount;
    this.orderContent = orderContent;
    this.orderDetailsButton = orderDetailsButton;
    this.orderIdHead = orderIdHead;
    this.orderPlacedDate = orderPlacedDate;
    this.orderProductImage = orderProductImage;
    this.orderProgress = orderProgress;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches below rootView. The order of the checks decides which id is reported when
   * several are absent: with both order_amount and status_badge gone, the message names
   * order_amount.
   */
  @NonNull
  public static OndcIssueDetailsProductOrderLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.error;
      ErrorContainer error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.head_barrier;
      Barrier headBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headBarrier == null) {
        break missingId;
      }

      id = R.id.head_divider;
      MaterialDivider headDivider = ViewBindings.findChildViewById(rootView, id);
      if (headDivider == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_content;
      ConstraintLayout orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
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

      id = R.id.order_progress;
      CircularProgressIndicator orderProgress = ViewBindings.findChildViewById(rootView, id);
      if (orderProgress == null) {
        break missingId;
      }

      id = R.id.status_badge;
      BadgeLabelView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // rootView must itself be a MaterialCardView. The cast throws ClassCastException otherwise,
      // but only after every child lookup has passed.
      return new OndcIssueDetailsProductOrderLayoutBinding((MaterialCardView) rootView, error,
          headBarrier, headDivider, orderAmount, orderContent, orderDetailsButton, orderIdHead,
          orderPlacedDate, orderProductImage, orderProgress, statusBadge);
    }
    // This point is reached only through a break, so id still holds the id whose lookup failed.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
