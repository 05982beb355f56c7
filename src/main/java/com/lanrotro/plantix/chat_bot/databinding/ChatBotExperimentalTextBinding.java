/*
 * Binds the experimental-notice layout, whose root is an InfoBox with no child views the binding
 * exposes. inflate passes the new view to bind, which only checks for null and casts it.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.chat_bot.R;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class ChatBotExperimentalTextBinding implements ViewBinding {
  @NonNull
  public final InfoBox rootView;

  public ChatBotExperimentalTextBinding(@NonNull InfoBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotExperimentalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params. Attaching is separate and requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_bot_experimental_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotExperimentalTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an InfoBox.
    return new ChatBotExperimentalTextBinding((InfoBox) rootView);
  }
}
