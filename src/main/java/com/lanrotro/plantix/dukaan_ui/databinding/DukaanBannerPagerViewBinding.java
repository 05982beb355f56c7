/*
 * Wraps a layout that holds a ViewPager2 and exposes the pager as a typed field. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so the parent becomes
 * the binding root. bind looks the pager up under the root and throws a NullPointerException that
 * names the ID if the pager is absent.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class DukaanBannerPagerViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewPager2 pager;

  public DukaanBannerPagerViewBinding(@NonNull View rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanBannerPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is the binding root here, so a null parent fails at once with the message
    // "parent" rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value is not kept, and
    // the pager is then found by searching under parent.
    inflater.inflate(R.layout.dukaan_banner_pager_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DukaanBannerPagerViewBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break skips the constructor and falls through to the shared error
    // path, where id still holds the pager ID.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new DukaanBannerPagerViewBinding(rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
