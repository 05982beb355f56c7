/*
 * Binds the chat bot answer bubble: a ChatBotBubbleAnswerView root that holds the answer text, a
 * text-to-speech button and a TtsProgressView. inflate creates the view tree and passes it to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * id it cannot find. On success the binding holds direct references, so callers don't repeat the
 * lookups.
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
import com.lanrotro.plantix.chat_bot.ui.ChatBotBubbleAnswerView;
import com.lanrotro.plantix.tts.ui.TtsProgressView;

public final class ChatBotBubbleAnswerItemBinding implements ViewBinding {
  @NonNull
  public final ChatBotBubbleAnswerView rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatImageView ttsButton;

  @NonNull
  public final TtsProgressView ttsProgress;

  public ChatBotBubbleAnswerItemBinding(@NonNull ChatBotBubbleAnswerView rootView,
      @NonNull TextView text, @NonNull AppCompatImageView ttsButton,
      @NonNull TtsProgressView ttsProgress) {
    this.rootView = rootView;
    this.text = text;
    this.ttsButton = ttsButton;
    this.ttsProgress = ttsProgress;
  }

  @Override
  @NonNull
  public ChatBotBubbleAnswerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotBubbleAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout params come from parent. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_bot_bubble_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotBubbleAnswerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Children are checked in the order text, tts_button, tts_progress, and findChildViewById
    // searches only beneath rootView. For example, if text exists but tts_button does not, id
    // still holds R.id.tts_button when the block exits.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tts_button;
      AppCompatImageView ttsButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsButton == null) {
        break missingId;
      }

      id = R.id.tts_progress;
      TtsProgressView ttsProgress = ViewBindings.findChildViewById(rootView, id);
      if (ttsProgress == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new ChatBotBubbleAnswerItemBinding((ChatBotBubbleAnswerView) rootView, text, ttsButton,
          ttsProgress);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
