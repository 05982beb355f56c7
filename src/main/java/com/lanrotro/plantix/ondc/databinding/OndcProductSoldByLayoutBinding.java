/*
 * Binds the "sold by" layout, a ConstraintLayout root with one seller name text that is found by
 * id when binding. A layout without that id makes bind throw.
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

public final class OndcProductSoldByLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sellerName;

  public OndcProductSoldByLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sellerName) {
    this.rootView = rootView;
    this.sellerName = sellerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductSoldByLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, but parent still provides layout params.
    // Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.ondc_product_sold_by_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductSoldByLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing seller_name view breaks out of this block, skips the return and reaches the throw
    // below with its id.
    missingId: {
      id = R.id.seller_name;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      // The cast throws if the root is not a ConstraintLayout.
      return new OndcProductSoldByLayoutBinding((ConstraintLayout) rootView, sellerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
