/*
 * Wraps the one image view of an input button layout so callers reach it without repeated lookups.
 * inflate adds the layout into a given parent, and bind finds the view beneath an existing root;
 * both paths end in the constructor.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatBotInputButtonBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView inputButton;

  public ChatBotInputButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView inputButton) {
    this.rootView = rootView;
    this.inputButton = inputButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotInputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent itself becomes the
    // binding's root and is the view that bind searches.
    inflater.inflate(R.layout.chat_bot_input_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatBotInputButtonBinding bind(@NonNull View rootView) {
    int id;
    // If the image is absent, id still holds its resource id, which names the view in the
    // exception thrown below.
    missingId: {
      id = R.id.input_button;
      AppCompatImageView inputButton = ViewBindings.findChildViewById(rootView, id);
      if (inputButton == null) {
        break missingId;
      }

      return new ChatBotInputButtonBinding(rootView, inputButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
