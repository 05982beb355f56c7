/*
 * Binds the history loading layout, whose ConstraintLayout root has no child views the binding
 * holds. inflate creates the view and hands it to bind, which rejects null and casts it, leaving
 * getRoot as the only accessor.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.chat_bot.R;

public final class ChatBotHistoryLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ChatBotHistoryLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_bot_history_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotHistoryLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type raises ClassCastException.
    return new ChatBotHistoryLoadingBinding((ConstraintLayout) rootView);
  }
}
