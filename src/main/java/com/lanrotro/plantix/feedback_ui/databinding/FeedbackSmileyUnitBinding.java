/*
 * Wraps one smiley unit: an AppCompatImageView icon and an AppCompatTextView label.
 * FeedbackSmileyRowLayoutBinding expects three FeedbackSmileyUnitView children of its own. inflate
 * adds the layout into a supplied parent and binds that parent. bind requires smiley_icon and then
 * smiley_text, and throws a NullPointerException naming whichever is absent first.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.feedback_ui.R;

public final class FeedbackSmileyUnitBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView smileyIcon;

  @NonNull
  public final AppCompatTextView smileyText;

  public FeedbackSmileyUnitBinding(@NonNull View rootView,
      @NonNull AppCompatImageView smileyIcon, @NonNull AppCompatTextView smileyText) {
    this.rootView = rootView;
    this.smileyIcon = smileyIcon;
    this.smileyText = smileyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSmileyUnitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feedback_smiley_unit, parent);
    // Binds the parent rather than the inflated view, so getRoot returns the same parent the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static FeedbackSmileyUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smiley_icon;
      AppCompatImageView smileyIcon = ViewBindings.findChildViewById(rootView, id);
      if (smileyIcon == null) {
        break missingId;
      }

      id = R.id.smiley_text;
      AppCompatTextView smileyText = ViewBindings.findChildViewById(rootView, id);
      if (smileyText == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view that contains both ids can be bound.
      return new FeedbackSmileyUnitBinding(rootView, smileyIcon, smileyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
