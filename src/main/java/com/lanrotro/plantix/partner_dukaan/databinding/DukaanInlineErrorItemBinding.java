/*
 * Gives typed access to an inline error item: a ConstraintLayout root with a button, an icon, and
 * body and title labels. inflate creates the view tree and passes it to bind. bind resolves each
 * child in order and either builds the binding or throws an exception naming the first id it could
 * not find.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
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
public final class DukaanInlineErrorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Button found under R.id.button; it is the only clickable child this binding exposes.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DukaanInlineErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView icon, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanInlineErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent to derive layout params. The view is attached by addView
    // when attachToParent is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.dukaan_inline_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanInlineErrorItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that could not be found.
    int id;
    // The lookups run button, icon, text, title, and the first null ends the block. For example,
    // with button present and icon missing, the exception names icon, whatever the state of text
    // and title.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DukaanInlineErrorItemBinding((ConstraintLayout) rootView, button, icon, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
