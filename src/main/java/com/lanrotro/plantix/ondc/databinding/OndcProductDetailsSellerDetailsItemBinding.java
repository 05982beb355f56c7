/*
 * Binds the seller details row. It inflates the layout, looks up the seller name text and exposes
 * it with the root LinearLayout. If the layout lacks that text, binding fails at once.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.R;

public final class OndcProductDetailsSellerDetailsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sellerName;

  public OndcProductDetailsSellerDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView sellerName) {
    this.rootView = rootView;
    this.sellerName = sellerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductDetailsSellerDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still builds layout params from it, and the view is attached
    // separately below. Asking to attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ondc_product_details_seller_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductDetailsSellerDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing id, so the
    // exception names it.
    missingId: {
      id = R.id.seller_name;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new OndcProductDetailsSellerDetailsItemBinding((LinearLayout) rootView, sellerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
