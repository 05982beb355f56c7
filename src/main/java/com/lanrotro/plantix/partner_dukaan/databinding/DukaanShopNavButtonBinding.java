/*
 * Binds a single navigation-button layout whose root is a MaterialCardView holding one
 * AppCompatTextView. inflate builds the layout from R.layout.dukaan_shop_nav_button and then
 * delegates to bind, which either finds button_text or throws.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
public final class DukaanShopNavButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView buttonText;

  public DukaanShopNavButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView buttonText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanShopNavButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build layout params for the root.
    // Attaching is done separately with addView, so the returned root is always the inflated card
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.dukaan_shop_nav_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanShopNavButtonBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // With only one lookup, the break path can only ever report button_text.
    missingId: {
      id = R.id.button_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new DukaanShopNavButtonBinding((MaterialCardView) rootView, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
