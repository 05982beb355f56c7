/*
 * Binds the heading, flow helper, two icons and two texts of a privacy section that already sits
 * in a constraint layout. bind walks six ids in a fixed order and stops at the first one not found
 * beneath the root, throwing with that resource's name. Otherwise it casts the root and hands all
 * the views to the constructor.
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

public final class ChatBotLandingPagePrivacyContentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView privacy1Icon;

  @NonNull
  public final TextView privacy1Text;

  @NonNull
  public final AppCompatImageView privacy2Icon;

  @NonNull
  public final TextView privacy3TextOpenAiTermsOfUse;

  @NonNull
  public final Flow privacyFlow;

  @NonNull
  public final TextView privacyHead;

  /**
   * Stores the given views without checks; bind is the path that guarantees none of them is null.
   */
  public ChatBotLandingPagePrivacyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView privacy1Icon, @NonNull TextView privacy1Text,
      @NonNull AppCompatImageView privacy2Icon, @NonNull TextView privacy3TextOpenAiTermsOfUse,
      @NonNull Flow privacyFlow, @NonNull TextView privacyHead) {
    this.rootView = rootView;
    this.privacy1Icon = privacy1Icon;
    this.privacy1Text = privacy1Text;
    this.privacy2Icon = privacy2Icon;
    this.privacy3TextOpenAiTermsOfUse = privacy3TextOpenAiTermsOfUse;
    this.privacyFlow = privacyFlow;
    this.privacyHead = privacyHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotLandingPagePrivacyContentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, and id then holds the id of the missing view.
    // For example, if the first two lookups succeed and the third returns null, id holds
    // privacy2_icon.
    missingId: {
      id = R.id.privacy1_icon;
      AppCompatImageView privacy1Icon = ViewBindings.findChildViewById(rootView, id);
      if (privacy1Icon == null) {
        break missingId;
      }

      id = R.id.privacy1_text;
      TextView privacy1Text = ViewBindings.findChildViewById(rootView, id);
      if (privacy1Text == null) {
        break missingId;
      }

      id = R.id.privacy2_icon;
      AppCompatImageView privacy2Icon = ViewBindings.findChildViewById(rootView, id);
      if (privacy2Icon == null) {
        break missingId;
      }

      id = R.id.privacy3_text_open_ai_terms_of_use;
      // The declared variable type fixes the class expected for each id, so a found view of a
      // different class raises ClassCastException here instead of the missing-view error.
      TextView privacy3TextOpenAiTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (privacy3TextOpenAiTermsOfUse == null) {
        break missingId;
      }

      id = R.id.privacy_flow;
      Flow privacyFlow = ViewBindings.findChildViewById(rootView, id);
      if (privacyFlow == null) {
        break missingId;
      }

      id = R.id.privacy_head;
      TextView privacyHead = ViewBindings.findChildViewById(rootView, id);
      if (privacyHead == null) {
        break missingId;
      }

      return new ChatBotLandingPagePrivacyContentBinding((ConstraintLayout) rootView, privacy1Icon,
          privacy1Text, privacy2Icon, privacy3TextOpenAiTermsOfUse, privacyFlow, privacyHead);
    }
    // getResourceName turns the numeric id into its package, type and entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
