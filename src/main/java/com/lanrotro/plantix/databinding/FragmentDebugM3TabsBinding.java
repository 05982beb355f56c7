/*
 * Holds typed references to a debug screen's NestedScrollView root and the TabLayout inside it.
 * bind casts the given root, looks up tab_layout beneath it and builds the binding. If the tab
 * layout is absent, it throws a NullPointerException that names the id.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanrotro.plantix.R;

public final class FragmentDebugM3TabsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentDebugM3TabsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollContent, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.scrollContent = scrollContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugM3TabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException before tab_layout is checked; scrollContent and rootView end up as the
      // same object.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentDebugM3TabsBinding((NestedScrollView) rootView, scrollContent, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
