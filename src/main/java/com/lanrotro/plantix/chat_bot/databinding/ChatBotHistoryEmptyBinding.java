/*
 * Binds the empty chat history screen: a ConstraintLayout with a title, body text, an illustration
 * and a MaterialButton. inflate creates the tree and passes it to bind, which finds each child by
 * id in a fixed order. The first child it cannot find aborts the binding with a
 * NullPointerException naming that id, so callers get every reference or none.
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

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.chat_bot.R;

public final class ChatBotHistoryEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton emptyButton;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public ChatBotHistoryEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton emptyButton, @NonNull AppCompatImageView illustration,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.illustration = illustration;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params. The explicit addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_bot_history_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotHistoryEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run empty_button, illustration, text, title. A layout lacking only title passes three
    // lookups and then exits with id equal to R.id.title.
    missingId: {
      id = R.id.empty_button;
      MaterialButton emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces only when every child
      // exists.
      return new ChatBotHistoryEmptyBinding((ConstraintLayout) rootView, emptyButton, illustration,
          text, title);
    }
    // id still holds the id of the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
