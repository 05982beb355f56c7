/*
 * Binds the layout shown when loading a past chat fails. Its root is an ErrorContainer and it has
 * no other views for the binding to hold. bind only rejects a null view and casts it, so callers
 * set up the error state through getRoot.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.chat_bot.R;
import com.lanrotro.plantix.error_ui.ErrorContainer;

public final class ChatBotConversationLoadPastChatErrorBinding implements ViewBinding {
  @NonNull
  public final ErrorContainer rootView;

  public ChatBotConversationLoadPastChatErrorBinding(@NonNull ErrorContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ErrorContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotConversationLoadPastChatErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.chat_bot_conversation_load_past_chat_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotConversationLoadPastChatErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the layout root is not an ErrorContainer.
    return new ChatBotConversationLoadPastChatErrorBinding((ErrorContainer) rootView);
  }
}
