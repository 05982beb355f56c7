/*
 * Binds a deeplink item: a ConstraintLayout holding a leading icon, a navigation icon, a title,
 * body text and a Barrier. inflate builds the tree and hands it to bind. bind resolves all five
 * children by id in declaration order and throws a NullPointerException naming the first one it
 * cannot find. The fields are final, so a binding keeps pointing at the same views for its whole
 * life.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.chat_bot.R;

public final class ChatBotDeeplinkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deeplinkIcon;

  @NonNull
  public final AppCompatImageView deeplinkNavIcon;

  @NonNull
  public final TextView deeplinkText;

  @NonNull
  public final TextView deeplinkTitle;

  /**
   * A ConstraintLayout helper that other views are positioned against. It is held and checked here
   * like the visible views.
   */
  @NonNull
  public final Barrier deeplinkTitleBarrier;

  public ChatBotDeeplinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deeplinkIcon, @NonNull AppCompatImageView deeplinkNavIcon,
      @NonNull TextView deeplinkText, @NonNull TextView deeplinkTitle,
      @NonNull Barrier deeplinkTitleBarrier) {
    this.rootView = rootView;
    this.deeplinkIcon = deeplinkIcon;
    this.deeplinkNavIcon = deeplinkNavIcon;
    this.deeplinkText = deeplinkText;
    this.deeplinkTitle = deeplinkTitle;
    this.deeplinkTitleBarrier = deeplinkTitleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotDeeplinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_bot_deeplink_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotDeeplinkItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run deeplink_icon, deeplink_nav_icon, deeplink_text, deeplink_title,
    // deeplink_title_barrier. If both the text and the barrier are missing, the exception names
    // deeplink_text, because the block exits at the first gap.
    missingId: {
      id = R.id.deeplink_icon;
      AppCompatImageView deeplinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkIcon == null) {
        break missingId;
      }

      id = R.id.deeplink_nav_icon;
      AppCompatImageView deeplinkNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkNavIcon == null) {
        break missingId;
      }

      id = R.id.deeplink_text;
      TextView deeplinkText = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkText == null) {
        break missingId;
      }

      id = R.id.deeplink_title;
      TextView deeplinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkTitle == null) {
        break missingId;
      }

      id = R.id.deeplink_title_barrier;
      Barrier deeplinkTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkTitleBarrier == null) {
        break missingId;
      }

      // The cast happens only after every child lookup succeeds.
      return new ChatBotDeeplinkItemBinding((ConstraintLayout) rootView, deeplinkIcon,
          deeplinkNavIcon, deeplinkText, deeplinkTitle, deeplinkTitleBarrier);
    }
    // Uses the resource name of the id recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
