/*
 * Holds typed references to the views of the debug native-ad fragment layout under a
 * NestedScrollView root. These include the parts of a Google Mobile Ads NativeAdView (headline,
 * body, icon, media view, call-to-action), a dynamic template card, a data text view and control
 * buttons. The caller inflates the layout and passes its root to bind. bind resolves all twelve
 * children by ID in a fixed order and builds the holder only when every one is found. At the first
 * missing view it stops and throws a NullPointerException naming that view's resource ID.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.mobile_ads_ui.NativeAdDynamicTemplateCardView;

public final class FragmentDebugAdmobNativeAdBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MaterialButton adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final AppCompatImageView adIcon;

  /**
   * A MediaView is the Mobile Ads view that shows an ad's main image or video.
   */
  @NonNull
  public final MediaView adMediaView;

  /**
   * A NativeAdView is the Mobile Ads container that the ad's asset views are registered with.
   */
  @NonNull
  public final NativeAdView adNativeView;

  @NonNull
  public final MaterialButton destroyAdCta;

  /**
   * Uses the app's own card view type, so a layout element of another class fails the generic cast
   * at lookup.
   */
  @NonNull
  public final NativeAdDynamicTemplateCardView dynamicAdTemplate;

  @NonNull
  public final TextView exampleTitle;

  @NonNull
  public final MaterialCardView nativeAdCard;

  @NonNull
  public final TextView nativeAdData;

  @NonNull
  public final MaterialButton showNativeAdView;

  /**
   * Takes every view already resolved; bind is the path that checks none of them is null before
   * calling this.
   */
  public FragmentDebugAdmobNativeAdBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView adBody, @NonNull MaterialButton adCta, @NonNull TextView adHeadline,
      @NonNull AppCompatImageView adIcon, @NonNull MediaView adMediaView,
      @NonNull NativeAdView adNativeView, @NonNull MaterialButton destroyAdCta,
      @NonNull NativeAdDynamicTemplateCardView dynamicAdTemplate, @NonNull TextView exampleTitle,
      @NonNull MaterialCardView nativeAdCard, @NonNull TextView nativeAdData,
      @NonNull MaterialButton showNativeAdView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMediaView = adMediaView;
    this.adNativeView = adNativeView;
    this.destroyAdCta = destroyAdCta;
    this.dynamicAdTemplate = dynamicAdTemplate;
    this.exampleTitle = exampleTitle;
    this.nativeAdCard = nativeAdCard;
    this.nativeAdData = nativeAdData;
    this.showNativeAdView = showNativeAdView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugAdmobNativeAdBinding bind(@NonNull View rootView) {
    // id always holds the ID of the view being looked up, so once a lookup fails it already names
    // the view to report.
    int id;
    // The labelled block lets any of the twelve failed lookups jump straight to the error path
    // below without nesting twelve if statements.
    missingId: {
      id = R.id.adBody;
      // findChildViewById searches beneath the root rather than matching the root itself; a null
      // result means no view in that layout carries the ID.
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCta;
      MaterialButton adCta = ViewBindings.findChildViewById(rootView, id);
      if (adCta == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adIcon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adNativeView;
      // The asset views above are looked up from the root, not from inside this NativeAdView, so
      // they are found wherever they sit in the layout.
      NativeAdView adNativeView = ViewBindings.findChildViewById(rootView, id);
      if (adNativeView == null) {
        break missingId;
      }

      id = R.id.destroyAdCta;
      MaterialButton destroyAdCta = ViewBindings.findChildViewById(rootView, id);
      if (destroyAdCta == null) {
        break missingId;
      }

      id = R.id.dynamic_ad_template;
      // The generic lookup returns whatever type is assigned here; if the view with this ID has a
      // different class, a ClassCastException is thrown instead of a null result.
      NativeAdDynamicTemplateCardView dynamicAdTemplate = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAdTemplate == null) {
        break missingId;
      }

      id = R.id.exampleTitle;
      TextView exampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (exampleTitle == null) {
        break missingId;
      }

      id = R.id.nativeAdCard;
      MaterialCardView nativeAdCard = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCard == null) {
        break missingId;
      }

      id = R.id.nativeAdData;
      TextView nativeAdData = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdData == null) {
        break missingId;
      }

      id = R.id.showNativeAdView;
      MaterialButton showNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (showNativeAdView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so bind must be given the root of this exact layout;
      // the twelve children go to the constructor in its parameter order.
      return new FragmentDebugAdmobNativeAdBinding((NestedScrollView) rootView, adBody, adCta,
          adHeadline, adIcon, adMediaView, adNativeView, destroyAdCta, dynamicAdTemplate,
          exampleTitle, nativeAdCard, nativeAdData, showNativeAdView);
    }
    // The numeric ID is resolved to its "package:id/name" form, so the message names the first
    // view, in lookup order, that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
