/*
 * Binds one chat history row: a ConstraintLayout with a leading icon, the chat name, its date and
 * a chevron. inflate builds the row and passes it to bind. bind resolves the four children by id
 * in a fixed order and throws a NullPointerException naming the first one that is absent. A
 * binding is returned only when every field can be filled.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.chat_bot.R;

public final class ChatBotHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView historyChatDate;

  @NonNull
  public final TextView historyChatName;

  @NonNull
  public final AppCompatImageView historyIcon;

  public ChatBotHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView historyChatDate,
      @NonNull TextView historyChatName, @NonNull AppCompatImageView historyIcon) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.historyChatDate = historyChatDate;
    this.historyChatName = historyChatName;
    this.historyIcon = historyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the row parent's layout params without adding it to parent. Only a true attachToParent
    // adds it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.chat_bot_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run chevron, history_chat_date, history_chat_name, history_icon. If both the date
    // and the icon are missing, the exception names history_chat_date.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.history_chat_date;
      TextView historyChatDate = ViewBindings.findChildViewById(rootView, id);
      if (historyChatDate == null) {
        break missingId;
      }

      id = R.id.history_chat_name;
      TextView historyChatName = ViewBindings.findChildViewById(rootView, id);
      if (historyChatName == null) {
        break missingId;
      }

      id = R.id.history_icon;
      AppCompatImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      // All four children exist here, but the root cast can still throw ClassCastException.
      return new ChatBotHistoryItemBinding((ConstraintLayout) rootView, chevron, historyChatDate,
          historyChatName, historyIcon);
    }
    // Turns the failed id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
