/*
 * Binds the player layout, which holds a media3 PlayerView and the app's control view. inflate
 * places the layout into the caller's parent and binds against that parent. bind requires both IDs
 * and throws for the first one that is absent.
 */
package com.lanrotro.plantix.mobile_ads_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.mobile_ads_ui.R;
import com.lanrotro.plantix.mobile_ads_ui.player.AdvertisementPlayerControlView;

public final class AdvertisementPlayerTemplateBinding implements ViewBinding {
  /**
   * When created through inflate, this is the parent group the layout was added to.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerView adPlayerView;

  @NonNull
  public final AdvertisementPlayerControlView playerControlView;

  public AdvertisementPlayerTemplateBinding(@NonNull View rootView,
      @NonNull PlayerView adPlayerView,
      @NonNull AdvertisementPlayerControlView playerControlView) {
    this.rootView = rootView;
    this.adPlayerView = adPlayerView;
    this.playerControlView = playerControlView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementPlayerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent; calling it again on the same parent adds them a second
    // time.
    inflater.inflate(R.layout.advertisement_player_template, parent);
    return bind(parent);
  }

  @NonNull
  public static AdvertisementPlayerTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The player is looked up before the control view, which decides which ID the error names
      // when both are missing.
      id = R.id.ad_player_view;
      PlayerView adPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (adPlayerView == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      AdvertisementPlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      return new AdvertisementPlayerTemplateBinding(rootView, adPlayerView, playerControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
