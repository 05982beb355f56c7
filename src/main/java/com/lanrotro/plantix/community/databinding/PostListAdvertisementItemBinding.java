/*
 * Wraps the advertisement list item, whose root is itself an AdvertisementView, so there are no
 * children to find: bind only checks for null and casts.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;

/**
 * A view binding class for the XML layout file {@code post_list_advertisement_item}.
 */
public final class PostListAdvertisementItemBinding implements ViewBinding {
  @NonNull
  public final AdvertisementView rootView;

  public PostListAdvertisementItemBinding(@NonNull AdvertisementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdvertisementView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent supplies layout parameters, and adds the root only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.post_list_advertisement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListAdvertisementItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than AdvertisementView makes this cast throw ClassCastException.
    return new PostListAdvertisementItemBinding((AdvertisementView) rootView);
  }
}
