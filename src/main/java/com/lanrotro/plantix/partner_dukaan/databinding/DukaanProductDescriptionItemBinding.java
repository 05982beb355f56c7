/*
 * Holds the description text view of an already inflated product description section; bind finds
 * that view under the given root and wraps both.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrotro.plantix.partner_dukaan.R;

/**
 * Written by hand (no ViewBinding generator here): the product's description section of
 * dukaan_product_description_item.xml, which the shop's product details include as product_description.
 */
public final class DukaanProductDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productDescriptionText;

  private DukaanProductDescriptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productDescriptionText) {
    this.rootView = rootView;
    this.productDescriptionText = productDescriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductDescriptionItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children, not the root itself. A missing text view
    // fails at once, with the resource name of its id in the message, rather than later as a null
    // field.
    int id = R.id.product_description_text;
    TextView productDescriptionText = ViewBindings.findChildViewById(rootView, id);
    if (productDescriptionText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so a root of another type fails here with a
    // ClassCastException.
    return new DukaanProductDescriptionItemBinding((LinearLayout) rootView, productDescriptionText);
  }
}
