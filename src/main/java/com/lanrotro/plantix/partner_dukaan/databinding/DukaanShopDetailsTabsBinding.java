/*
 * Binds a two-tab switcher whose root view is the custom DukaanShopDetailsTabsView, holding an
 * overview tab text, a shop tab text and a selectBackground view. bind resolves the three children
 * by id in the order overview_button, select_background, shop_button. It returns the binding only
 * when all three are present.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.partner_dukaan.ui.DukaanShopDetailsTabsView;

public final class DukaanShopDetailsTabsBinding implements ViewBinding {
  @NonNull
  public final DukaanShopDetailsTabsView rootView;

  @NonNull
  public final AppCompatTextView overviewButton;

  /**
   * Kept as a plain View, so a view of any type with the select_background id satisfies bind.
   */
  @NonNull
  public final View selectBackground;

  @NonNull
  public final AppCompatTextView shopButton;

  public DukaanShopDetailsTabsBinding(@NonNull DukaanShopDetailsTabsView rootView,
      @NonNull AppCompatTextView overviewButton, @NonNull View selectBackground,
      @NonNull AppCompatTextView shopButton) {
    this.rootView = rootView;
    this.overviewButton = overviewButton;
    this.selectBackground = selectBackground;
    this.shopButton = shopButton;
  }

  @Override
  @NonNull
  public DukaanShopDetailsTabsView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanShopDetailsTabsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.overview_button;
      AppCompatTextView overviewButton = ViewBindings.findChildViewById(rootView, id);
      if (overviewButton == null) {
        break missingId;
      }

      id = R.id.select_background;
      View selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.shop_button;
      AppCompatTextView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      // The cast means the root passed to bind must be a DukaanShopDetailsTabsView. Any other view
      // type fails here with ClassCastException, after all the children have already been found.
      return new DukaanShopDetailsTabsBinding((DukaanShopDetailsTabsView) rootView, overviewButton,
          selectBackground, shopButton);
    }
    // Reached only by a break, with id still holding the lookup that returned null. For example,
    // if select_background is absent, overview_button was found and shop_button was never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
