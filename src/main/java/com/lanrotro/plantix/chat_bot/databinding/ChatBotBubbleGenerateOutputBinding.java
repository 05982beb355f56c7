/*
 * Binds the generate-output bubble layout, whose ConstraintLayout root has no children the binding
 * needs to reach. inflate creates the view and passes it to bind, which only checks for null and
 * casts, so getRoot is the only way in.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.chat_bot.R;

public final class ChatBotBubbleGenerateOutputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ChatBotBubbleGenerateOutputBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotBubbleGenerateOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.chat_bot_bubble_generate_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotBubbleGenerateOutputBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type raises ClassCastException here.
    return new ChatBotBubbleGenerateOutputBinding((ConstraintLayout) rootView);
  }
}
