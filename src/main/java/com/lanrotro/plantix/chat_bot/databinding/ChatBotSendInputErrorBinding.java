/*
 * Binds the button and message text of a send error layout rooted in a constraint layout. inflate
 * creates the root detached, adds it to parent when attachToParent is set, and passes it to bind.
 * bind finds both children and throws naming the first one absent.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class ChatBotSendInputErrorBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton errorButton;

  @NonNull
  public final TextView errorMessage;

  public ChatBotSendInputErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton errorButton, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotSendInputErrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards leaves the choice to attach with the caller; with
    // attachToParent false, a null parent is accepted.
    View root = inflater.inflate(R.layout.chat_bot_send_input_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotSendInputErrorBinding bind(@NonNull View rootView) {
    int id;
    // The error button is looked up before the message, so if both are missing the exception names
    // error_button.
    missingId: {
      id = R.id.error_button;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout matches the field type; a root of any other class
      // throws ClassCastException.
      return new ChatBotSendInputErrorBinding((ConstraintLayout) rootView, errorButton,
          errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
