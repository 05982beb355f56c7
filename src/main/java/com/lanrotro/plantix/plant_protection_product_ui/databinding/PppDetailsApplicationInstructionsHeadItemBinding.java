/*
 * Binds a head item for application instructions: a ConstraintLayout root holding an icon and a
 * title. inflate creates the view under an optional parent and hands it to bind. bind checks the
 * two children in order and wraps them together with the cast root.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PppDetailsApplicationInstructionsHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final TextView headTitle;

  public PppDetailsApplicationInstructionsHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView headIcon, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsApplicationInstructionsHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching later means the returned root is the inflated item itself,
    // not the parent, so bind receives the right view either way.
    View root = inflater.inflate(R.layout.ppp_details_application_instructions_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsApplicationInstructionsHeadItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.head_icon;
      AppCompatImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new PppDetailsApplicationInstructionsHeadItemBinding((ConstraintLayout) rootView,
          headIcon, headTitle);
    }
    // For example, if the icon exists but the title does not, the first check passes and the
    // second breaks out with id equal to R.id.head_title. That ID's resource name then ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
