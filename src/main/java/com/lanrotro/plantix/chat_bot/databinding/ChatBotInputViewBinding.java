/*
 * Collects the text field, its surrounding layout and the send button of the chat input view.
 * inflate places the layout's views directly inside a caller-supplied parent and then delegates to
 * bind. bind looks up all three views beneath that parent and throws if any is absent, so every
 * binding it returns has all three views set.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.chat_bot.ui.ChatBotInputButton;
import com.lanrotro.plantix.ui.view.TextInputLayout;

public final class ChatBotInputViewBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final TextInputLayout messageInputLayout;

  @NonNull
  public final ChatBotInputButton sendButton;

  public ChatBotInputViewBinding(@NonNull View rootView,
      @NonNull TextInputEditText messageInput, @NonNull TextInputLayout messageInputLayout,
      @NonNull ChatBotInputButton sendButton) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.messageInputLayout = messageInputLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, since the views must land inside it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_bot_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatBotInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each one, so the first absent view
    // decides the message. With message_input present but message_input_layout missing, id holds
    // message_input_layout when the break jumps past the return.
    missingId: {
      id = R.id.message_input;
      TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.message_input_layout;
      TextInputLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      ChatBotInputButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ChatBotInputViewBinding(rootView, messageInput, messageInputLayout, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
