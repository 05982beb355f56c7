/*
 * Gives direct access to the heading, the flow helper, and the second limitation icon and text
 * inside a constraint layout. No inflate is offered, so the views must already exist. bind finds
 * each view by id beneath the given root and returns a binding only when all four are found.
 */
package com.lanrotro.plantix.chat_bot.databinding;

import com.lanrotro.plantix.chat_bot.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatBotLandingPageLimitationsContentBinding implements ViewBinding {

  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView limitation2Icon;

  @NonNull
  public final TextView limitation2Text;

  @NonNull
  public final Flow limitationsFlow;

  @NonNull
  public final TextView limitationsHead;

  public ChatBotLandingPageLimitationsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView limitation2Icon, @NonNull TextView limitation2Text,
      @NonNull Flow limitationsFlow, @NonNull TextView limitationsHead) {
    this.rootView = rootView;
    this.limitation2Icon = limitation2Icon;
    this.limitation2Text = limitation2Text;
    this.limitationsFlow = limitationsFlow;
    this.limitationsHead = limitationsHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotLandingPageLimitationsContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the resource name of the missing
    // view can be resolved for the message; the search stops at the first gap.
    missingId: {
      id = R.id.limitation2_icon;
      AppCompatImageView limitation2Icon = ViewBindings.findChildViewById(rootView, id);
      if (limitation2Icon == null) {
        break missingId;
      }

      id = R.id.limitation2_text;
      TextView limitation2Text = ViewBindings.findChildViewById(rootView, id);
      if (limitation2Text == null) {
        break missingId;
      }

      id = R.id.limitations_flow;
      Flow limitationsFlow = ViewBindings.findChildViewById(rootView, id);
      if (limitationsFlow == null) {
        break missingId;
      }

      id = R.id.limitations_head;
      TextView limitationsHead = ViewBindings.findChildViewById(rootView, id);
      if (limitationsHead == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of another class passes the id
      // checks and then fails with ClassCastException.
      return new ChatBotLandingPageLimitationsContentBinding((ConstraintLayout) rootView,
          limitation2Icon, limitation2Text, limitationsFlow, limitationsHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
