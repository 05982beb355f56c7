/*
 * Binds the media pager, its indicator and the video badge of a layout inflated straight into a
 * caller's parent. inflate attaches the layout to the parent and binds against it, so getRoot
 * returns that parent rather than a view of its own. bind can also be called on a parent that
 * already holds these views.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
/**
 * Binding whose root is the caller's parent (a merge layout): the media pager, its page indicator
 * and the badge that pages to the first video.
 */
public final class DukaanProductDetailsMediaHeadBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView watchVideoBadge;

  public DukaanProductDetailsMediaHeadBinding(@NonNull View rootView,
      @NonNull IndefinitePagerIndicator pagerIndicator, @NonNull ViewPager2 viewPager,
      @NonNull TextView watchVideoBadge) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
    this.watchVideoBadge = watchVideoBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductDetailsMediaHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check guards Java callers, whose null the annotation does not stop.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to the parent itself, which is why the binding's root is the
    // parent.
    inflater.inflate(R.layout.dukaan_product_details_media_head, parent);
    return bind(parent);
  }

  @NonNull
  public static DukaanProductDetailsMediaHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the id
    // naming the first missing view. The views are checked in this order: indicator, pager, badge.
    missingId: {
      id = R.id.pager_indicator;
      IndefinitePagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.watch_video_badge;
      TextView watchVideoBadge = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoBadge == null) {
        break missingId;
      }

      // This is reached only when all three views were found.
      return new DukaanProductDetailsMediaHeadBinding(rootView, pagerIndicator, viewPager,
          watchVideoBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
