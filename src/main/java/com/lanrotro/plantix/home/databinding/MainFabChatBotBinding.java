/*
 * Binds main_fab_chat_bot, whose root view is itself a MainIconFab; the binding holds only that
 * root, with no child lookups.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.home.R;
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainIconFab;

public final class MainFabChatBotBinding implements ViewBinding {
  @NonNull
  public final MainIconFab rootView;

  public MainFabChatBotBinding(@NonNull MainIconFab rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MainIconFab getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFabChatBotBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fab_chat_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFabChatBotBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView, even for callers that pass null despite
    // @NonNull. The cast that follows throws ClassCastException if the root is not a MainIconFab.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainFabChatBotBinding((MainIconFab) rootView);
  }
}
