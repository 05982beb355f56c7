/*
 * Holds typed references to the views of the activity_debug_ad_text_only_view layout, four
 * text-only ad views plus a load button and a progress indicator, so a screen can use them without
 * repeated lookups. inflate builds the layout and passes the root to bind. bind finds every
 * required child by ID and creates the instance, or throws naming the first child it cannot find.
 * getRoot returns the ConstraintLayout root.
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
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementTextOnlyView;

public final class ActivityDebugAdTextOnlyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ad1 to ad3 and adExample share one custom view type and differ only in the ID they were found
   * under.
   */
  @NonNull
  public final AdvertisementTextOnlyView ad1;

  @NonNull
  public final AdvertisementTextOnlyView ad2;

  @NonNull
  public final AdvertisementTextOnlyView ad3;

  @NonNull
  public final AdvertisementTextOnlyView adExample;

  @NonNull
  public final MaterialButton loadButton;

  @NonNull
  public final CircularProgressIndicator progress;

  public ActivityDebugAdTextOnlyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertisementTextOnlyView ad1, @NonNull AdvertisementTextOnlyView ad2,
      @NonNull AdvertisementTextOnlyView ad3, @NonNull AdvertisementTextOnlyView adExample,
      @NonNull MaterialButton loadButton, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.ad1 = ad1;
    this.ad2 = ad2;
    this.ad3 = ad3;
    this.adExample = adExample;
    this.loadButton = loadButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugAdTextOnlyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAdTextOnlyViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the parent only supplies
    // layout params; when attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_debug_ad_text_only_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugAdTextOnlyViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the first view found missing; with
    // both ad_2 and progress absent, for instance, ad_2 is the one reported.
    missingId: {
      id = R.id.ad_1;
      AdvertisementTextOnlyView ad1 = ViewBindings.findChildViewById(rootView, id);
      if (ad1 == null) {
        break missingId;
      }

      id = R.id.ad_2;
      AdvertisementTextOnlyView ad2 = ViewBindings.findChildViewById(rootView, id);
      if (ad2 == null) {
        break missingId;
      }

      id = R.id.ad_3;
      AdvertisementTextOnlyView ad3 = ViewBindings.findChildViewById(rootView, id);
      if (ad3 == null) {
        break missingId;
      }

      id = R.id.ad_example;
      AdvertisementTextOnlyView adExample = ViewBindings.findChildViewById(rootView, id);
      if (adExample == null) {
        break missingId;
      }

      id = R.id.load_button;
      MaterialButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout, or bind fails with
      // a ClassCastException instead.
      return new ActivityDebugAdTextOnlyViewBinding((ConstraintLayout) rootView, ad1, ad2, ad3,
          adExample, loadButton, progress);
    }
    // The resource name is resolved from id only at this point, so the message names the exact
    // view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
