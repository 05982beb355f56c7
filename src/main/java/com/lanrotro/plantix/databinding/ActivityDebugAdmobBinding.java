/*
 * Holds typed references to the views of the activity_debug_admob layout, a LinearLayout root
 * holding a text view, a button, a ViewPager2 and a TabLayout. The inflate methods inflate the
 * layout and pass its root to bind. bind can also be called on a view that already exists. bind
 * looks up each required child by ID and throws, naming the missing ID, if any one is absent.
 * getRoot returns the root view for use as the screen's content.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.lanrotro.plantix.R;

public final class ActivityDebugAdmobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView init;

  @NonNull
  public final MaterialButton initStateButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  public ActivityDebugAdmobBinding(@NonNull LinearLayout rootView, @NonNull TextView init,
      @NonNull MaterialButton initStateButton, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.init = init;
    this.initStateButton = initStateButton;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes produce no LayoutParams, and the caller
    // must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the parent only supplies LayoutParams;
    // attaching is done by hand just below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_debug_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugAdmobBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup leaves this labelled block early, which skips the constructor and falls
    // through to the throw below.
    missingId: {
      id = R.id.init;
      TextView init = ViewBindings.findChildViewById(rootView, id);
      if (init == null) {
        break missingId;
      }

      id = R.id.initStateButton;
      MaterialButton initStateButton = ViewBindings.findChildViewById(rootView, id);
      if (initStateButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout; any other view type causes a
      // ClassCastException here.
      return new ActivityDebugAdmobBinding((LinearLayout) rootView, init, initStateButton, pager,
          tabLayout);
    }
    // getResourceName gives the full "package:id/name" form, so the message shows which ID is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
