/*
 * Binds an info box with a title, body text, icon and action button, all found beneath a parent
 * that the layout is inflated into. inflate attaches the views to the parent and then binds the
 * parent as the root. bind requires all four children, checking them in the order button, icon,
 * text, title, and throws naming the first id it cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ui.R;

public final class InfoBoxViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, rather than a node from the
   * inflated layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton infoBoxButton;

  @NonNull
  public final AppCompatImageView infoBoxIcon;

  @NonNull
  public final AppCompatTextView infoBoxText;

  @NonNull
  public final AppCompatTextView infoBoxTitle;

  public InfoBoxViewBinding(@NonNull View rootView, @NonNull MaterialButton infoBoxButton,
      @NonNull AppCompatImageView infoBoxIcon, @NonNull AppCompatTextView infoBoxText,
      @NonNull AppCompatTextView infoBoxTitle) {
    this.rootView = rootView;
    this.infoBoxButton = infoBoxButton;
    this.infoBoxIcon = infoBoxIcon;
    this.infoBoxText = infoBoxText;
    this.infoBoxTitle = infoBoxTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull does not prevent a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the result to parent. Binding parent afterwards is
    // what makes the new children visible to the lookups.
    inflater.inflate(R.layout.info_box_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InfoBoxViewBinding bind(@NonNull View rootView) {
    int id;
    // If, say, the icon, text and title exist but info_box_button does not, the very first check
    // breaks out with id still set to info_box_button.
    missingId: {
      id = R.id.info_box_button;
      MaterialButton infoBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxButton == null) {
        break missingId;
      }

      id = R.id.info_box_icon;
      AppCompatImageView infoBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxIcon == null) {
        break missingId;
      }

      id = R.id.info_box_text;
      AppCompatTextView infoBoxText = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxText == null) {
        break missingId;
      }

      id = R.id.info_box_title;
      AppCompatTextView infoBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, so every field of the binding
      // is set.
      return new InfoBoxViewBinding(rootView, infoBoxButton, infoBoxIcon, infoBoxText, infoBoxTitle);
    }
    // getResourceName resolves the numeric id recorded before the break into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
