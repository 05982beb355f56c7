/*
 * Binds the hint text and the answers list of a suggested answers view. inflate puts the layout's
 * views straight into the given parent and binds against that parent. The root is therefore
 * whatever view group the caller supplied, kept as a plain View.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatBotSuggestedAnswersViewBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final TextView suggestedAnswersHint;

  @NonNull
  public final RecyclerView suggestedAnswersList;

  public ChatBotSuggestedAnswersViewBinding(@NonNull View rootView,
      @NonNull TextView suggestedAnswersHint, @NonNull RecyclerView suggestedAnswersList) {
    this.rootView = rootView;
    this.suggestedAnswersHint = suggestedAnswersHint;
    this.suggestedAnswersList = suggestedAnswersList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotSuggestedAnswersViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because the views are attached to parent and parent becomes the root, a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_bot_suggested_answers_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatBotSuggestedAnswersViewBinding bind(@NonNull View rootView) {
    int id;
    // The hint is searched first; if it is found but the list is not, id holds
    // suggested_answers_list when the break reaches the throw.
    missingId: {
      id = R.id.suggested_answers_hint;
      TextView suggestedAnswersHint = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAnswersHint == null) {
        break missingId;
      }

      id = R.id.suggested_answers_list;
      RecyclerView suggestedAnswersList = ViewBindings.findChildViewById(rootView, id);
      if (suggestedAnswersList == null) {
        break missingId;
      }

      // No cast is applied to the root here, since rootView is declared as View.
      return new ChatBotSuggestedAnswersViewBinding(rootView, suggestedAnswersHint,
          suggestedAnswersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
