/*
 * Binds the rating banner card layout to typed references for its button, icon, text and title
 * views. inflate builds the layout and passes the root to bind. bind looks up each required child
 * by id and fails at the first one missing, naming it by its resource name. The resulting object
 * just holds the four views and the card root.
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
public final class AccountFeedbackBannerBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a MaterialCardView.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton accountRateBannerBtnRight;

  @NonNull
  public final AppCompatImageView accountRateBannerIcon;

  @NonNull
  public final TextView accountRateBannerText;

  @NonNull
  public final TextView accountRateBannerTitle;

  public AccountFeedbackBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton accountRateBannerBtnRight,
      @NonNull AppCompatImageView accountRateBannerIcon, @NonNull TextView accountRateBannerText,
      @NonNull TextView accountRateBannerTitle) {
    this.rootView = rootView;
    this.accountRateBannerBtnRight = accountRateBannerBtnRight;
    this.accountRateBannerIcon = accountRateBannerIcon;
    this.accountRateBannerText = accountRateBannerText;
    this.accountRateBannerTitle = accountRateBannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFeedbackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. Adding to the
    // parent happens separately below, and with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.account_feedback_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFeedbackBannerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    // If the button and icon are both absent, the message names the button id, because the button
    // is checked first.
    int id;
    missingId: {
      id = R.id.account_rate_banner_btnRight;
      MaterialButton accountRateBannerBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (accountRateBannerBtnRight == null) {
        break missingId;
      }

      id = R.id.account_rate_banner_icon;
      AppCompatImageView accountRateBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountRateBannerIcon == null) {
        break missingId;
      }

      id = R.id.account_rate_banner_text;
      TextView accountRateBannerText = ViewBindings.findChildViewById(rootView, id);
      if (accountRateBannerText == null) {
        break missingId;
      }

      id = R.id.account_rate_banner_title;
      TextView accountRateBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountRateBannerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new AccountFeedbackBannerBinding((MaterialCardView) rootView,
          accountRateBannerBtnRight, accountRateBannerIcon, accountRateBannerText,
          accountRateBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
