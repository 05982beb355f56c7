/*
 * Binds the toolbar, conversation list, input view and suggested answers view of a chat
 * conversation screen rooted in a constraint layout. It has no inflate method and only attaches to
 * an already inflated root. bind checks the four ids in order and throws naming the first one
 * missing; otherwise it casts the root and builds the binding.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.chat_bot.ui.ChatBotInputView;
import com.lanrotro.plantix.chat_bot.ui.ChatBotSuggestedAnswersView;

public final class FragmentChatBotConversationBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conversation;

  /**
   * This field and suggestedAnswers use the app's own view classes, so bind requires the views
   * with these ids to be instances of them.
   */
  @NonNull
  public final ChatBotInputView inputView;

  @NonNull
  public final ChatBotSuggestedAnswersView suggestedAnswers;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentChatBotConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conversation, @NonNull ChatBotInputView inputView,
      @NonNull ChatBotSuggestedAnswersView suggestedAnswers, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.conversation = conversation;
    this.inputView = inputView;
    this.suggestedAnswers = suggestedAnswers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBotConversationBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup keeps the failing id available after the break. The toolbar
    // is checked last, so it is reported only when the other three are present.
    missingId: {
      id = R.id.conversation;
      RecyclerView conversation = ViewBindings.findChildViewById(rootView, id);
      if (conversation == null) {
        break missingId;
      }

      id = R.id.input_view;
      ChatBotInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.suggested_answers;
      ChatBotSuggestedAnswersView suggestedAnswers = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAnswers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups, so a wrongly typed root surfaces as
      // ClassCastException rather than a missing-view error.
      return new FragmentChatBotConversationBinding((ConstraintLayout) rootView, conversation,
          inputView, suggestedAnswers, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
