/*
 * Binds a badge label made of an icon and a text view that are inflated into, and then looked up
 * under, a parent provided by the caller. The parent doubles as rootView, so the binding does not
 * own a separate root of its own. Both children are required, and a missing one raises a
 * NullPointerException naming its id.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.R;

public final class BadgeLabelViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView labelIcon;

  @NonNull
  public final AppCompatTextView labelText;

  public BadgeLabelViewBinding(@NonNull View rootView, @NonNull AppCompatImageView labelIcon,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null here because the annotation is not enforced and the parent is needed both for
    // inflation and as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent as a side effect, so calling inflate twice on the same
    // parent adds the views twice.
    inflater.inflate(R.layout.badge_label_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BadgeLabelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // label_icon is checked before label_text, so when both are absent only label_icon is
      // reported.
      id = R.id.label_icon;
      AppCompatImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new BadgeLabelViewBinding(rootView, labelIcon, labelText);
    }
    // id is the value set just before the failing lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
