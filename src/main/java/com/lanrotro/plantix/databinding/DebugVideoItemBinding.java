/*
 * Binds the debug_video_item layout: a ConstraintLayout root that contains one AdvertisementView.
 * inflate inflates the layout and hands the root to bind. bind finds the AdvertisementView by id
 * and builds the binding, or throws naming the id if it is absent.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;

public final class DebugVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under ad_player_view; the view found there must be an AdvertisementView, or the
   * assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final AdvertisementView adPlayerView;

  public DebugVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertisementView adPlayerView) {
    this.rootView = rootView;
    this.adPlayerView = adPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it is what bind receives; attaching follows only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_player_view;
      AdvertisementView adPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerView == null) {
        break missingId;
      }

      return new DebugVideoItemBinding((ConstraintLayout) rootView, adPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
