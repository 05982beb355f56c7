/*
 * Gives typed access to the activity_debug_exo_player_fragments layout, whose ConstraintLayout
 * root holds four buttons, an AdvertisementBannerView and a FrameLayout. bind resolves the six
 * children by id in alphabetical order and either returns them together or throws on the first
 * gap. Both inflate overloads end in bind.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementBannerView;

public final class ActivityDebugExoPlayerFragmentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton f1Button;

  @NonNull
  public final MaterialButton f2Button;

  @NonNull
  public final MaterialButton f3Button;

  @NonNull
  public final MaterialButton f4Button;

  @NonNull
  public final AdvertisementBannerView flatAd;

  /**
   * A FrameLayout found by the fragment_container id; the binding only exposes it and does not add
   * anything to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Parameters follow bind's lookup order, f1 through f4, then flat_ad and fragment_container;
   * nothing is checked here.
   */
  public ActivityDebugExoPlayerFragmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton f1Button, @NonNull MaterialButton f2Button,
      @NonNull MaterialButton f3Button, @NonNull MaterialButton f4Button,
      @NonNull AdvertisementBannerView flatAd, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.f1Button = f1Button;
    this.f2Button = f2Button;
    this.f3Button = f3Button;
    this.f4Button = f4Button;
    this.flatAd = flatAd;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugExoPlayerFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout params, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugExoPlayerFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, which bind
    // casts to ConstraintLayout; with true it would be the parent.
    View root = inflater.inflate(R.layout.activity_debug_exo_player_fragments, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugExoPlayerFragmentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found,
    // skipping the constructor call.
    missingId: {
      id = R.id.f1_button;
      MaterialButton f1Button = ViewBindings.findChildViewById(rootView, id);
      if (f1Button == null) {
        break missingId;
      }

      id = R.id.f2_button;
      MaterialButton f2Button = ViewBindings.findChildViewById(rootView, id);
      if (f2Button == null) {
        break missingId;
      }

      id = R.id.f3_button;
      MaterialButton f3Button = ViewBindings.findChildViewById(rootView, id);
      if (f3Button == null) {
        break missingId;
      }

      id = R.id.f4_button;
      MaterialButton f4Button = ViewBindings.findChildViewById(rootView, id);
      if (f4Button == null) {
        break missingId;
      }

      id = R.id.flat_ad;
      AdvertisementBannerView flatAd = ViewBindings.findChildViewById(rootView, id);
      if (flatAd == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityDebugExoPlayerFragmentsBinding((ConstraintLayout) rootView, f1Button,
          f2Button, f3Button, f4Button, flatAd, fragmentContainer);
    }
    // Example: if f1_button through f4_button are found but flat_ad is not, id is R.id.flat_ad and
    // the message ends in id/flat_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
