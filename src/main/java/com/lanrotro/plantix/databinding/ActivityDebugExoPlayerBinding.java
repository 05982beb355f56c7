/*
 * Gives typed access to the activity_debug_exo_player layout: a NestedScrollView root with six
 * required children, including an AdvertisementView, a LinearLayout and three buttons. The inflate
 * overloads build the tree and delegate to bind. bind finds each child by id in alphabetical order
 * and stops at the first one that is absent, so a returned binding has every field set.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;

public final class ActivityDebugExoPlayerBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout's root must be that class or a
   * subclass.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AdvertisementView adView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialButton nextAdButton;

  /**
   * Typed as plain View, so any view class carrying the space id satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View space;

  @NonNull
  public final MaterialButton testRemoveButton;

  @NonNull
  public final MaterialButton testVisibilityButton;

  public ActivityDebugExoPlayerBinding(@NonNull NestedScrollView rootView,
      @NonNull AdvertisementView adView, @NonNull LinearLayout content,
      @NonNull MaterialButton nextAdButton, @NonNull View space,
      @NonNull MaterialButton testRemoveButton, @NonNull MaterialButton testVisibilityButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.content = content;
    this.nextAdButton = nextAdButton;
    this.space = space;
    this.testRemoveButton = testRemoveButton;
    this.testVisibilityButton = testVisibilityButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and passed
    // to bind. Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugExoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id always holds the id being looked up, so when a lookup returns null the break leaves it
    // naming that view.
    missingId: {
      id = R.id.ad_view;
      AdvertisementView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.next_ad_button;
      MaterialButton nextAdButton = ViewBindings.findChildViewById(rootView, id);
      if (nextAdButton == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.test_remove_button;
      MaterialButton testRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (testRemoveButton == null) {
        break missingId;
      }

      id = R.id.test_visibility_button;
      MaterialButton testVisibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (testVisibilityButton == null) {
        break missingId;
      }

      return new ActivityDebugExoPlayerBinding((NestedScrollView) rootView, adView, content,
          nextAdButton, space, testRemoveButton, testVisibilityButton);
    }
    // Example: with ad_view and content present but next_ad_button absent, id is
    // R.id.next_ad_button and the message ends in id/next_ad_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
