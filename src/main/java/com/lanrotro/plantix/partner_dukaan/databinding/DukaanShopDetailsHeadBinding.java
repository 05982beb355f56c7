/*
 * Binds the header of a shop-details layout: a shop name TextView, a MaterialDivider and a nested
 * badge layout wrapped in its own VerifiedBadgeBinding. bind looks up the three children under a
 * ConstraintLayout root in the order badge, bottom_divider, shop_name. It stops at the first one
 * that is absent and reports its resource name in a NullPointerException.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
public final class DukaanShopDetailsHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VerifiedBadgeBinding badge;

  @NonNull
  public final MaterialDivider bottomDivider;

  @NonNull
  public final TextView shopName;

  public DukaanShopDetailsHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerifiedBadgeBinding badge, @NonNull MaterialDivider bottomDivider,
      @NonNull TextView shopName) {
    this.rootView = rootView;
    this.badge = badge;
    this.bottomDivider = bottomDivider;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanShopDetailsHeadBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // The badge is found as a plain View first and only then handed to
      // VerifiedBadgeBinding.bind. A missing badge is therefore reported here with this id, while
      // any exception thrown inside that nested bind passes straight up before bottom_divider is
      // checked.
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      VerifiedBadgeBinding badgeBinding = VerifiedBadgeBinding.bind(badge);

      id = R.id.bottom_divider;
      MaterialDivider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      return new DukaanShopDetailsHeadBinding((ConstraintLayout) rootView, badgeBinding,
          bottomDivider, shopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
