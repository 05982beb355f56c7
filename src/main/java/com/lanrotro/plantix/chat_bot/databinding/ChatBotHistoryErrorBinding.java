/*
 * Binds the chat history error layout, a ConstraintLayout wrapping one ErrorContainer. inflate
 * builds the tree and calls bind, which looks up that single child by id. If the child is absent,
 * bind throws a NullPointerException with its resource name. Otherwise the binding exposes both
 * the root and the container.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.chat_bot.R;
import com.lanrotro.plantix.error_ui.ErrorContainer;

public final class ChatBotHistoryErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorContainer errorContainer;

  public ChatBotHistoryErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorContainer errorContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotHistoryErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.chat_bot_history_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotHistoryErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    // Only one id is tried, so any missing-view exception from this method names error_container.
    missingId: {
      id = R.id.error_container;
      ErrorContainer errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the root is not a ConstraintLayout.
      return new ChatBotHistoryErrorBinding((ConstraintLayout) rootView, errorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
