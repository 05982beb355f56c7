/*
 * Binds the product details need help item, a ConstraintLayout root with a card, two
 * MaterialButtons and three text views. inflate inflates
 * R.layout.ondc_product_details_need_help_item and hands the view to bind. bind looks up six
 * required children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first child not found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.ondc.R;

public final class OndcProductDetailsNeedHelpItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton helpCallButton;

  @NonNull
  public final MaterialCardView helpCard;

  @NonNull
  public final MaterialButton helpEmailButton;

  @NonNull
  public final TextView helpSellerName;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView helpTitle;

  public OndcProductDetailsNeedHelpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton helpCallButton, @NonNull MaterialCardView helpCard,
      @NonNull MaterialButton helpEmailButton, @NonNull TextView helpSellerName,
      @NonNull TextView helpText, @NonNull TextView helpTitle) {
    this.rootView = rootView;
    this.helpCallButton = helpCallButton;
    this.helpCard = helpCard;
    this.helpEmailButton = helpEmailButton;
    this.helpSellerName = helpSellerName;
    this.helpText = helpText;
    this.helpTitle = helpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductDetailsNeedHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself and still gives it layout params
    // from parent; the attach is then done by addView below.
    View root = inflater.inflate(R.layout.ondc_product_details_need_help_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductDetailsNeedHelpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order, so with both help_call_button and help_title absent, the error
      // names help_call_button.
      id = R.id.help_call_button;
      MaterialButton helpCallButton = ViewBindings.findChildViewById(rootView, id);
      if (helpCallButton == null) {
        break missingId;
      }

      id = R.id.help_card;
      MaterialCardView helpCard = ViewBindings.findChildViewById(rootView, id);
      if (helpCard == null) {
        break missingId;
      }

      id = R.id.help_email_button;
      MaterialButton helpEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (helpEmailButton == null) {
        break missingId;
      }

      id = R.id.help_seller_name;
      TextView helpSellerName = ViewBindings.findChildViewById(rootView, id);
      if (helpSellerName == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      // At this point all six views are non-null, which the @NonNull fields rely on; the cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      return new OndcProductDetailsNeedHelpItemBinding((ConstraintLayout) rootView, helpCallButton,
          helpCard, helpEmailButton, helpSellerName, helpText, helpTitle);
    }
    // Runs only after a break; id then holds the failed lookup's ID, turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
