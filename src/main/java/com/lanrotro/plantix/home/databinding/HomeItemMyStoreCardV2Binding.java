/*
 * Binds the home_item_my_store_card_v2 layout: a ConstraintLayout root with seven required
 * children. It has the same badge, button, image, label and message views as the v1 card, adds a
 * title text and drops the barrier. Callers get the tree from inflate, or from bind on an existing
 * root, and then read the final fields. bind fails fast if any of those ids is absent under the
 * root.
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

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.home.R;

public final class HomeItemMyStoreCardV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout myStoreBadgeContent;

  @NonNull
  public final MaterialButton myStoreButton;

  @NonNull
  public final AppCompatImageView myStoreImage;

  @NonNull
  public final AppCompatImageView myStoreLabelIcon;

  @NonNull
  public final TextView myStoreLabelText;

  @NonNull
  public final TextView myStoreMessage;

  @NonNull
  public final TextView myStoreTitle;

  /**
   * Assigns the fields as passed, without validation; callers that skip bind must supply the seven
   * views themselves.
   */
  public HomeItemMyStoreCardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myStoreBadgeContent, @NonNull MaterialButton myStoreButton,
      @NonNull AppCompatImageView myStoreImage, @NonNull AppCompatImageView myStoreLabelIcon,
      @NonNull TextView myStoreLabelText, @NonNull TextView myStoreMessage,
      @NonNull TextView myStoreTitle) {
    this.rootView = rootView;
    this.myStoreBadgeContent = myStoreBadgeContent;
    this.myStoreButton = myStoreButton;
    this.myStoreImage = myStoreImage;
    this.myStoreLabelIcon = myStoreLabelIcon;
    this.myStoreLabelText = myStoreLabelText;
    this.myStoreMessage = myStoreMessage;
    this.myStoreTitle = myStoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemMyStoreCardV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card root, not parent. Attaching,
    // when requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_my_store_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemMyStoreCardV2Binding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception.
    int id;
    // Every lookup that returns null jumps to the throw below, and id keeps the failing value. The
    // order decides which id is reported: if my_store_image and my_store_title are both absent,
    // the message names my_store_image.
    missingId: {
      id = R.id.my_store_badge_content;
      ConstraintLayout myStoreBadgeContent = ViewBindings.findChildViewById(rootView, id);
      if (myStoreBadgeContent == null) {
        break missingId;
      }

      id = R.id.my_store_button;
      MaterialButton myStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (myStoreButton == null) {
        break missingId;
      }

      id = R.id.my_store_image;
      AppCompatImageView myStoreImage = ViewBindings.findChildViewById(rootView, id);
      if (myStoreImage == null) {
        break missingId;
      }

      id = R.id.my_store_label_icon;
      AppCompatImageView myStoreLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (myStoreLabelIcon == null) {
        break missingId;
      }

      id = R.id.my_store_label_text;
      TextView myStoreLabelText = ViewBindings.findChildViewById(rootView, id);
      if (myStoreLabelText == null) {
        break missingId;
      }

      id = R.id.my_store_message;
      TextView myStoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (myStoreMessage == null) {
        break missingId;
      }

      // Checked last, so the title is reported only when all six earlier children were found.
      id = R.id.my_store_title;
      TextView myStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (myStoreTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here, after all lookups, and throws
      // ClassCastException if the layout root has another type.
      return new HomeItemMyStoreCardV2Binding((ConstraintLayout) rootView, myStoreBadgeContent,
          myStoreButton, myStoreImage, myStoreLabelIcon, myStoreLabelText, myStoreMessage,
          myStoreTitle);
    }
    // Resolves the id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
