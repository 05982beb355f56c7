/*
 * Holds typed references to the interstitial ad fragment's views under a FrameLayout root: two
 * MaterialButtons, an AppCompatImageView, a plain View, a TextView and a ProgressBar. bind()
 * searches for the six required children by id in a fixed order, stops at the first one that is
 * absent and throws a NullPointerException naming its resource. A successful bind hands all six to
 * the constructor, and getRoot() returns the root.
 */
package com.lanrotro.plantix.mobile_ads_ui.databinding;

import com.lanrotro.plantix.mobile_ads_ui.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentInterstitialAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton adButton;

  /**
   * Typed as a plain View, so a child of any view type with this id is accepted.
   */
  @NonNull
  public final View adClickView;

  @NonNull
  public final AppCompatImageView adImageView;

  @NonNull
  public final TextView adInterstitialDuration;

  @NonNull
  public final ProgressBar adInterstitialProgress;

  @NonNull
  public final MaterialButton closeAdButton;

  /**
   * The constructor is public, so a holder can also be built from views created elsewhere, with no
   * lookup at all.
   */
  public FragmentInterstitialAdBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton adButton,
      @NonNull View adClickView, @NonNull AppCompatImageView adImageView,
      @NonNull TextView adInterstitialDuration, @NonNull ProgressBar adInterstitialProgress,
      @NonNull MaterialButton closeAdButton) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adClickView = adClickView;
    this.adImageView = adImageView;
    this.adInterstitialDuration = adInterstitialDuration;
    this.adInterstitialProgress = adInterstitialProgress;
    this.closeAdButton = closeAdButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterstitialAdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched for, so the code after the block reports that id.
    missingId: {
      // When several children are missing, only the first one in this order is reported; for
      // example, with both buttons absent the error names ad_button.
      id = R.id.ad_button;
      MaterialButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_click_view;
      View adClickView = ViewBindings.findChildViewById(rootView, id);
      if (adClickView == null) {
        break missingId;
      }

      id = R.id.ad_image_view;
      AppCompatImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.ad_interstitial_duration;
      TextView adInterstitialDuration = ViewBindings.findChildViewById(rootView, id);
      if (adInterstitialDuration == null) {
        break missingId;
      }

      id = R.id.ad_interstitial_progress;
      ProgressBar adInterstitialProgress = ViewBindings.findChildViewById(rootView, id);
      if (adInterstitialProgress == null) {
        break missingId;
      }

      id = R.id.close_ad_button;
      MaterialButton closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentInterstitialAdBinding((FrameLayout) rootView, adButton, adClickView,
          adImageView, adInterstitialDuration, adInterstitialProgress, closeAdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
