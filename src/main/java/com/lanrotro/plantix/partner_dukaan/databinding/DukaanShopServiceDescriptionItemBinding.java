/*
 * Binds one service-description row: a badge icon and a description text inside a
 * ConstraintLayout. Callers either inflate a fresh row from
 * R.layout.dukaan_shop_service_description_item, optionally adding it to a parent, or call bind on
 * a view that already holds the layout. Both paths end in bind, which checks service_badge_icon
 * and then service_description_text.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DukaanShopServiceDescriptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView serviceBadgeIcon;

  @NonNull
  public final TextView serviceDescriptionText;

  public DukaanShopServiceDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView serviceBadgeIcon, @NonNull TextView serviceDescriptionText) {
    this.rootView = rootView;
    this.serviceBadgeIcon = serviceBadgeIcon;
    this.serviceDescriptionText = serviceDescriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the row is appended as the last child of parent via addView; when
   * it is false, the caller must add the row itself. parent is still required in both cases
   * because inflate reads it to create the row's layout params.
   */
  @NonNull
  public static DukaanShopServiceDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_shop_service_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanShopServiceDescriptionItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.service_badge_icon;
      AppCompatImageView serviceBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceBadgeIcon == null) {
        break missingId;
      }

      id = R.id.service_description_text;
      TextView serviceDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescriptionText == null) {
        break missingId;
      }

      // Casting here ties the binding to a ConstraintLayout root. A layout whose top view is of
      // another type fails with ClassCastException instead of the missing-view error.
      return new DukaanShopServiceDescriptionItemBinding((ConstraintLayout) rootView,
          serviceBadgeIcon, serviceDescriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
