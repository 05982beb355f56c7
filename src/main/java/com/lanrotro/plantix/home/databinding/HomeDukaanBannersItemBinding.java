/*
 * Binds the dukaan banners item layout: inflate creates the tree, and bind looks up the banner
 * pager and the head text by id, failing with a NullPointerException that names the first id not
 * found.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.dukaan_ui.DukaanBannerPagerView;
import com.lanrotro.plantix.home.R;

public final class HomeDukaanBannersItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DukaanBannerPagerView bannerPager;

  @NonNull
  public final TextView head;

  public HomeDukaanBannersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DukaanBannerPagerView bannerPager, @NonNull TextView head) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.head = head;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDukaanBannersItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters apply, then attaches with
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_dukaan_banners_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDukaanBannersItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.banner_pager;
      DukaanBannerPagerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails with a ClassCastException
      // after both children are found.
      return new HomeDukaanBannersItemBinding((ConstraintLayout) rootView, bannerPager, head);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
