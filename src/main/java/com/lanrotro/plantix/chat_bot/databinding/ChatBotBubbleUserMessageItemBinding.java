/*
 * Binds the user message bubble: a ChatBotBubbleUserMessageView root with an error icon and the
 * message text. inflate builds the tree and calls bind, which finds both children by id, in a
 * fixed order, before it casts the root. A missing child ends in a NullPointerException carrying
 * that id's resource name, never a partly filled binding.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.chat_bot.R;
import com.lanrotro.plantix.chat_bot.ui.ChatBotBubbleUserMessageView;

public final class ChatBotBubbleUserMessageItemBinding implements ViewBinding {
  @NonNull
  public final ChatBotBubbleUserMessageView rootView;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView text;

  public ChatBotBubbleUserMessageItemBinding(@NonNull ChatBotBubbleUserMessageView rootView,
      @NonNull AppCompatImageView errorIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public ChatBotBubbleUserMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotBubbleUserMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but leaves attaching to the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_bot_bubble_user_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotBubbleUserMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // error_icon is checked before text, so if both are absent the message names error_icon.
    missingId: {
      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both children are found. The cast throws ClassCastException if the root
      // is not the user message view.
      return new ChatBotBubbleUserMessageItemBinding((ChatBotBubbleUserMessageView) rootView,
          errorIcon, text);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
