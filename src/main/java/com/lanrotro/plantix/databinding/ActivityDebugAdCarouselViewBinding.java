/*
 * Holds typed references to the views of the activity_debug_ad_carousel_view layout so a screen
 * can use them without repeated lookups. inflate builds the layout and hands its root to bind.
 * bind finds each required child by ID, wraps the nested carousel in its own binding and creates
 * the instance. If any child is absent, bind throws with that child's resource name.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementCarouselViewBinding;

public final class ActivityDebugAdCarouselViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the binding of an included layout, not a view; its own bind has already resolved that
   * layout's children.
   */
  @NonNull
  public final AdvertisementCarouselViewBinding adCarousel;

  @NonNull
  public final MaterialButton loadButtonList;

  @NonNull
  public final MaterialButton loadButtonSingle;

  @NonNull
  public final CircularProgressIndicator progress;

  public ActivityDebugAdCarouselViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertisementCarouselViewBinding adCarousel,
      @NonNull MaterialButton loadButtonList, @NonNull MaterialButton loadButtonSingle,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.adCarousel = adCarousel;
    this.loadButtonList = loadButtonList;
    this.loadButtonSingle = loadButtonSingle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugAdCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAdCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the parent only supplies
    // layout params; when attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_debug_ad_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugAdCarouselViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id at
    // the first missing view, in the order listed here.
    missingId: {
      id = R.id.ad_carousel;
      View adCarousel = ViewBindings.findChildViewById(rootView, id);
      if (adCarousel == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups; if a later view is missing, it
      // is simply discarded.
      AdvertisementCarouselViewBinding binding_adCarousel = AdvertisementCarouselViewBinding.bind(adCarousel);

      id = R.id.load_button_list;
      MaterialButton loadButtonList = ViewBindings.findChildViewById(rootView, id);
      if (loadButtonList == null) {
        break missingId;
      }

      id = R.id.load_button_single;
      MaterialButton loadButtonSingle = ViewBindings.findChildViewById(rootView, id);
      if (loadButtonSingle == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast, so bind expects the layout's top-level view to be a ConstraintLayout.
      return new ActivityDebugAdCarouselViewBinding((ConstraintLayout) rootView, binding_adCarousel,
          loadButtonList, loadButtonSingle, progress);
    }
    // For example, if only progress is absent, id holds R.id.progress and the message ends with
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
