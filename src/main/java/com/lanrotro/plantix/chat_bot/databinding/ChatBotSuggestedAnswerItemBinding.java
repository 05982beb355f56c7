/*
 * Wraps a layout whose root is itself the suggested-answer TextView, so rootView and
 * suggestedAnswer hold the same object. bind does no child search; it only checks for null and
 * casts.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ChatBotSuggestedAnswerItemBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView suggestedAnswer;

  public ChatBotSuggestedAnswerItemBinding(@NonNull TextView rootView,
      @NonNull TextView suggestedAnswer) {
    this.rootView = rootView;
    this.suggestedAnswer = suggestedAnswer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotSuggestedAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_bot_suggested_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotSuggestedAnswerItemBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, this explicit check is what rejects a null view before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    TextView suggestedAnswer = (TextView) rootView;

    return new ChatBotSuggestedAnswerItemBinding((TextView) rootView, suggestedAnswer);
  }
}
