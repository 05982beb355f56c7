/*
 * Binds the title, text and chip button of a history item whose root is a material card. Unlike
 * the input-view bindings, inflate here first builds the view without attaching it and optionally
 * adds it to the parent. It then searches the new root rather than the parent.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
public final class ChatBotOpenHistoryItemBinding implements ViewBinding {

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Chip openHistoryButton;

  @NonNull
  public final TextView openHistoryText;

  @NonNull
  public final TextView openHistoryTitle;

  public ChatBotOpenHistoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull Chip openHistoryButton, @NonNull TextView openHistoryText,
      @NonNull TextView openHistoryTitle) {
    this.rootView = rootView;
    this.openHistoryButton = openHistoryButton;
    this.openHistoryText = openHistoryText;
    this.openHistoryTitle = openHistoryTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotOpenHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters suited to
    // parent while leaving the view detached. parent may be null only when attachToParent is
    // false, because addView below would otherwise throw.
    View root = inflater.inflate(R.layout.chat_bot_open_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotOpenHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups stop at the first missing view, whose id is left in id for the error
    // message.
    missingId: {
      id = R.id.open_history_button;
      Chip openHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (openHistoryButton == null) {
        break missingId;
      }

      id = R.id.open_history_text;
      TextView openHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (openHistoryText == null) {
        break missingId;
      }

      id = R.id.open_history_title;
      TextView openHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (openHistoryTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast only after the child lookups have
      // succeeded.
      return new ChatBotOpenHistoryItemBinding((MaterialCardView) rootView, openHistoryButton,
          openHistoryText, openHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
