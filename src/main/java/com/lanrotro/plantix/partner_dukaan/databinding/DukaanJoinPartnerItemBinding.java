/*
 * Holds typed references to the views of the dukaan_join_partner_item layout, whose root is a
 * MaterialCardView. inflate creates the view tree without attaching it, adds it to the parent only
 * when asked, and then passes it to bind. bind looks up seven child views by ID in a fixed order
 * and either returns a new binding or throws, naming the first ID it could not find. All fields
 * are final and set once by the constructor, so a binding always points at the tree it was bound
 * to.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.partner_dukaan.R;
import com.lanrotro.plantix.partner_dukaan.ui.PartnerItemBackground;

public final class DukaanJoinPartnerItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final PartnerItemBackground cardBackground;

  @NonNull
  public final AppCompatTextView cardHead;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton shareButton;

  public DukaanJoinPartnerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier buttonBarrier, @NonNull PartnerItemBackground cardBackground,
      @NonNull AppCompatTextView cardHead, @NonNull TextView header,
      @NonNull MaterialButton learnMoreButton, @NonNull TextView message,
      @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.cardBackground = cardBackground;
    this.cardHead = cardHead;
    this.header = header;
    this.learnMoreButton = learnMoreButton;
    this.message = message;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanJoinPartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent,
    // which is what bind needs; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dukaan_join_partner_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanJoinPartnerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit. Any lookup that returns null breaks out with id still
    // holding the ID that failed, so the code after the block can report it. Lookups run in the
    // order written, so if both card_head and message are missing, the error names card_head.
    missingId: {
      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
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

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a MaterialCardView fails
      // here with a ClassCastException.
      return new DukaanJoinPartnerItemBinding((MaterialCardView) rootView, buttonBarrier,
          cardBackground, cardHead, header, learnMoreButton, message, shareButton);
    }
    // Only reached through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
