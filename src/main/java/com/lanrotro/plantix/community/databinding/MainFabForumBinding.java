/*
 * Wraps a layout whose root view is itself a MainTextFab and has no child lookups. inflate builds
 * the layout and optionally attaches it, then bind casts the root into the binding.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainTextFab;

public final class MainFabForumBinding implements ViewBinding {
  @NonNull
  public final MainTextFab rootView;

  public MainFabForumBinding(@NonNull MainTextFab rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MainTextFab getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFabForumBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so root is the fab itself rather than
    // parent. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.main_fab_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFabForumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than MainTextFab throws a ClassCastException here.
    return new MainFabForumBinding((MainTextFab) rootView);
  }
}
