/*
 * Holds typed references to the views of the debug interstitial-ads fragment layout: a title, two
 * buttons and two state text views under a NestedScrollView root. There are no inflate helpers, so
 * the caller inflates the layout and passes its root to bind. bind looks up the five children in a
 * fixed order. If all are found it builds the holder. Otherwise it throws a NullPointerException
 * that names the first absent ID.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;

public final class FragmentDebugAdmobInterstitialAdsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView exampleTitle;

  @NonNull
  public final TextView imageInterstitialState;

  @NonNull
  public final MaterialButton interstitialImageAd;

  @NonNull
  public final MaterialButton interstitialVideoAd;

  @NonNull
  public final TextView videoInterstitialState;

  public FragmentDebugAdmobInterstitialAdsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView exampleTitle, @NonNull TextView imageInterstitialState,
      @NonNull MaterialButton interstitialImageAd, @NonNull MaterialButton interstitialVideoAd,
      @NonNull TextView videoInterstitialState) {
    this.rootView = rootView;
    this.exampleTitle = exampleTitle;
    this.imageInterstitialState = imageInterstitialState;
    this.interstitialImageAd = interstitialImageAd;
    this.interstitialVideoAd = interstitialVideoAd;
    this.videoInterstitialState = videoInterstitialState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugAdmobInterstitialAdsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so whichever lookup fails leaves its own ID here for the
    // error message.
    int id;
    missingId: {
      // The lookup order only decides which ID is reported when several are missing; the views are
      // found the same way whatever the order.
      id = R.id.exampleTitle;
      TextView exampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (exampleTitle == null) {
        break missingId;
      }

      id = R.id.image_interstitial_state;
      TextView imageInterstitialState = ViewBindings.findChildViewById(rootView, id);
      if (imageInterstitialState == null) {
        break missingId;
      }

      id = R.id.interstitial_image_ad;
      MaterialButton interstitialImageAd = ViewBindings.findChildViewById(rootView, id);
      if (interstitialImageAd == null) {
        break missingId;
      }

      id = R.id.interstitial_video_ad;
      MaterialButton interstitialVideoAd = ViewBindings.findChildViewById(rootView, id);
      if (interstitialVideoAd == null) {
        break missingId;
      }

      id = R.id.video_interstitial_state;
      TextView videoInterstitialState = ViewBindings.findChildViewById(rootView, id);
      if (videoInterstitialState == null) {
        break missingId;
      }

      // The constructor receives the views in the order its parameters are declared, not the order
      // of lookup, and the root is cast to NestedScrollView, which fails if a different view type
      // is passed in.
      return new FragmentDebugAdmobInterstitialAdsBinding((NestedScrollView) rootView, exampleTitle,
          imageInterstitialState, interstitialImageAd, interstitialVideoAd, videoInterstitialState);
    }
    // The full resource name of the missing ID is put in the exception, so the absent view can be
    // found in the layout file by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
