/*
 * Binds the partner promotion item layout to typed fields: a root ConstraintLayout, a card with
 * its PartnerItemBackground and card head, the head, header and message texts, learn-more and
 * dismiss buttons, and a barrier. inflate builds the tree and passes it to bind. bind requires all
 * nine children, looks them up in order, and throws for the first one missing, so a layout that
 * drops any of these ids cannot be bound.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.home.R;
import com.lanrotro.plantix.partner_dukaan.ui.PartnerItemBackground;

public final class PartnerPromotionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view; bind still requires it like any other child.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final PartnerItemBackground cardBackground;

  @NonNull
  public final AppCompatTextView cardHead;

  @NonNull
  public final MaterialButton dismissButton;

  /**
   * head and header are separate ids and both are required; binding fails if either is absent.
   */
  @NonNull
  public final TextView head;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final TextView message;

  public PartnerPromotionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull MaterialCardView card,
      @NonNull PartnerItemBackground cardBackground, @NonNull AppCompatTextView cardHead,
      @NonNull MaterialButton dismissButton, @NonNull TextView head, @NonNull TextView header,
      @NonNull MaterialButton learnMoreButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.card = card;
    this.cardBackground = cardBackground;
    this.cardHead = cardHead;
    this.dismissButton = dismissButton;
    this.head = head;
    this.header = header;
    this.learnMoreButton = learnMoreButton;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, then adds the view only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.partner_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerPromotionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, and the first null breaks out with id left at that
    // view; for example, if card_head is missing, then button_barrier, card and card_background
    // were found and the error names card_head.
    missingId: {
      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_background;
      PartnerItemBackground cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.card_head;
      AppCompatTextView cardHead = ViewBindings.findChildViewById(rootView, id);
      if (cardHead == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.learn_more_button;
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every child lookup succeeds; a different root type
      // throws a ClassCastException here.
      return new PartnerPromotionItemBinding((ConstraintLayout) rootView, buttonBarrier, card,
          cardBackground, cardHead, dismissButton, head, header, learnMoreButton, message);
    }
    // getResourceName turns the numeric id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
