/*
 * Binds the share banner card layout to typed references for its icon, share button, text and
 * title. inflate creates the card, adds it to a parent only on request and hands it to bind. bind
 * resolves each child by id and throws NullPointerException naming the first absent one. The
 * resulting object only carries these views.
 */
package com.lanrotro.plantix.community_account.databinding;

import com.lanrotro.plantix.community_account.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
public final class AccountShareBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as MaterialCardView because bind casts the root to that class.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView accountShareBannerIcon;

  @NonNull
  public final MaterialButton accountShareBannerShareBtn;

  @NonNull
  public final TextView accountShareBannerText;

  @NonNull
  public final TextView accountShareBannerTitle;

  public AccountShareBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView accountShareBannerIcon,
      @NonNull MaterialButton accountShareBannerShareBtn,
      @NonNull TextView accountShareBannerText, @NonNull TextView accountShareBannerTitle) {
    this.rootView = rootView;
    this.accountShareBannerIcon = accountShareBannerIcon;
    this.accountShareBannerShareBtn = accountShareBannerShareBtn;
    this.accountShareBannerText = accountShareBannerText;
    this.accountShareBannerTitle = accountShareBannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountShareBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a null parent is allowed here. The manual addView below then
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_share_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountShareBannerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which id was missing.
    // Checks run icon, share button, text, title, so if the text and title are both absent the
    // message names the text id.
    int id;
    missingId: {
      id = R.id.account_share_banner_icon;
      AppCompatImageView accountShareBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountShareBannerIcon == null) {
        break missingId;
      }

      id = R.id.account_share_banner_shareBtn;
      MaterialButton accountShareBannerShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountShareBannerShareBtn == null) {
        break missingId;
      }

      id = R.id.account_share_banner_text;
      TextView accountShareBannerText = ViewBindings.findChildViewById(rootView, id);
      if (accountShareBannerText == null) {
        break missingId;
      }

      id = R.id.account_share_banner_title;
      TextView accountShareBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountShareBannerTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a MaterialCardView throws
      // ClassCastException here instead of the NullPointerException below.
      return new AccountShareBannerBinding((MaterialCardView) rootView, accountShareBannerIcon,
          accountShareBannerShareBtn, accountShareBannerText, accountShareBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
