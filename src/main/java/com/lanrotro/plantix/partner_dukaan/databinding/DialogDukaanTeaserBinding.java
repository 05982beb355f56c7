/*
 * Binds the teaser dialog layout: a custom background view, a close button, an illustration and
 * two text views. The content field reuses the ConstraintLayout root rather than finding a child.
 * Only bind is offered, so the caller inflates the layout. The first missing ID stops binding with
 * a NullPointerException that names the resource.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner_dukaan.ui.DukaanTeaserBackground;

public final class DialogDukaanTeaserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DukaanTeaserBackground background;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Refers to the same object as rootView, so a change made through either field affects the same
   * view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DialogDukaanTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull DukaanTeaserBackground background, @NonNull MaterialButton closeButton,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView illustration,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.content = content;
    this.illustration = illustration;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout holding all five IDs. A root of the wrong type fails at
   * the content cast, before the later lookups run.
   */
  @NonNull
  public static DialogDukaanTeaserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // The result is cast to DukaanTeaserBackground. A plain view under this ID throws
      // ClassCastException instead of the missing-view error.
      DukaanTeaserBackground background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root layout doubles as the content view.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The content cast sets no id. If it fails, id still holds the close button ID, but a
      // ClassCastException is thrown instead of the missing-view message.
      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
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

      // Passes the root twice, once as rootView and once as content, so both fields share one
      // object.
      return new DialogDukaanTeaserBinding((ConstraintLayout) rootView, background, closeButton,
          content, illustration, text, title);
    }
    // id holds the ID of whichever lookup just returned null: background, close_button,
    // illustration, text or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
