/*
 * Holds typed references to the views of the debug banner-ads fragment layout: a NestedScrollView
 * root, a LinearLayout container and a title text view. Only bind is given, so the caller inflates
 * the layout and passes in its root. bind then checks each required child and throws if one is
 * absent.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;

public final class FragmentDebugAdmobBannerAdsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bannerAdsContainer;

  @NonNull
  public final TextView exampleTitle;

  public FragmentDebugAdmobBannerAdsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bannerAdsContainer, @NonNull TextView exampleTitle) {
    this.rootView = rootView;
    this.bannerAdsContainer = bannerAdsContainer;
    this.exampleTitle = exampleTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugAdmobBannerAdsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, because the labelled block is left at once; id then
    // still holds that view's ID for the message.
    missingId: {
      id = R.id.bannerAdsContainer;
      LinearLayout bannerAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsContainer == null) {
        break missingId;
      }

      id = R.id.exampleTitle;
      TextView exampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (exampleTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a NestedScrollView.
      return new FragmentDebugAdmobBannerAdsBinding((NestedScrollView) rootView, bannerAdsContainer,
          exampleTitle);
    }
    // The missing ID is shown by its full resource name, not its number, which makes a layout
    // mismatch easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
