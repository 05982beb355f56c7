/*
 * Wraps the chat bot release card layout so callers get typed references to its root card and five
 * child views without repeated id lookups. inflate builds the view tree and hands it to bind,
 * which finds each child by id and builds the binding only when all of them are present. Callers
 * can also call bind directly on a tree built elsewhere.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.home.R;
import com.lanrotro.plantix.home.ui.ChatBotReleaseCard;

public final class ChatBotReleaseCardBinding implements ViewBinding {
  @NonNull
  public final ChatBotReleaseCard rootView;

  @NonNull
  public final ConstraintLayout chatBotReleaseContent;

  @NonNull
  public final AppCompatImageView releaseCardClose;

  @NonNull
  public final AppCompatImageView releaseCardIcon;

  @NonNull
  public final TextView releaseCardSubText;

  @NonNull
  public final TextView releaseCardText;

  public ChatBotReleaseCardBinding(@NonNull ChatBotReleaseCard rootView,
      @NonNull ConstraintLayout chatBotReleaseContent,
      @NonNull AppCompatImageView releaseCardClose, @NonNull AppCompatImageView releaseCardIcon,
      @NonNull TextView releaseCardSubText, @NonNull TextView releaseCardText) {
    this.rootView = rootView;
    this.chatBotReleaseContent = chatBotReleaseContent;
    this.releaseCardClose = releaseCardClose;
    this.releaseCardIcon = releaseCardIcon;
    this.releaseCardSubText = releaseCardSubText;
    this.releaseCardText = releaseCardText;
  }

  @Override
  @NonNull
  public ChatBotReleaseCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotReleaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view; addView
    // below attaches it only when asked, and bind runs either way.
    View root = inflater.inflate(R.layout.chat_bot_release_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBotReleaseCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; for
    // example, if release_card_icon is absent, content and close were found, the break happens
    // there, and the two text lookups never run.
    missingId: {
      id = R.id.chat_bot_release_content;
      ConstraintLayout chatBotReleaseContent = ViewBindings.findChildViewById(rootView, id);
      if (chatBotReleaseContent == null) {
        break missingId;
      }

      id = R.id.release_card_close;
      AppCompatImageView releaseCardClose = ViewBindings.findChildViewById(rootView, id);
      if (releaseCardClose == null) {
        break missingId;
      }

      id = R.id.release_card_icon;
      AppCompatImageView releaseCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (releaseCardIcon == null) {
        break missingId;
      }

      id = R.id.release_card_sub_text;
      TextView releaseCardSubText = ViewBindings.findChildViewById(rootView, id);
      if (releaseCardSubText == null) {
        break missingId;
      }

      id = R.id.release_card_text;
      TextView releaseCardText = ViewBindings.findChildViewById(rootView, id);
      if (releaseCardText == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a root that is not a
      // ChatBotReleaseCard fails here with a ClassCastException.
      return new ChatBotReleaseCardBinding((ChatBotReleaseCard) rootView, chatBotReleaseContent,
          releaseCardClose, releaseCardIcon, releaseCardSubText, releaseCardText);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
