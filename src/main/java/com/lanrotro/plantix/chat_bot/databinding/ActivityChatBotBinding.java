/*
 * Wraps the chat bot activity's layout, whose root view is itself a FragmentContainerView acting
 * as the navigation host, so the binding needs no child lookups. Callers either inflate through
 * inflate, which hands off to bind, or call bind on a view that is already inflated.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.chat_bot.R;

public final class ActivityChatBotBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView, because the layout's only view is its root.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  public ActivityChatBotBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching separately lets the inflater build layout params from parent.
    // A true attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_chat_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityChatBotBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
