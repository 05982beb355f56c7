/*
 * Gives typed access to two views under a ConstraintLayout root, an AdvertisementView and a
 * TextView, found by id in bind. The first missing view ends the search with a
 * NullPointerException naming its id, and the root is cast only after both views are found.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;

public final class FragmentDebugExoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdvertisementView adView;

  @NonNull
  public final TextView fragmentTitle;

  public FragmentDebugExoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertisementView adView, @NonNull TextView fragmentTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.fragmentTitle = fragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugExoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view; if ad_view is
    // missing, fragment_title is never searched.
    missingId: {
      id = R.id.ad_view;
      AdvertisementView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      return new FragmentDebugExoPlayerBinding((ConstraintLayout) rootView, adView, fragmentTitle);
    }
    // Reached only through a break; the message carries the resource name, for example one ending
    // in ad_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
