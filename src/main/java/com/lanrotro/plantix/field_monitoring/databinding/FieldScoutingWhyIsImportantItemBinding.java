/*
 * Holds typed references to the views of the field_scouting_why_is_important_item layout, so
 * callers can reach those views without doing their own id lookups. inflate builds the view tree
 * from that layout and hands its root to bind, and bind can also wrap a tree that already exists.
 * bind looks up ten ids under the root in a fixed order. It either returns a binding with every
 * reference filled or throws, so a returned binding never holds a null field.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.field_monitoring.R;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class FieldScoutingWhyIsImportantItemBinding implements ViewBinding {
  /**
   * The root passed to bind, kept under its ConstraintLayout type; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bullet1Text;

  @NonNull
  public final TextView bullet1Title;

  @NonNull
  public final TextView bullet2Text;

  @NonNull
  public final TextView bullet2Title;

  @NonNull
  public final TextView bullet3Text;

  @NonNull
  public final TextView bullet3Title;

  @NonNull
  public final MaterialCardView bulletsCard;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public FieldScoutingWhyIsImportantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bullet1Text, @NonNull TextView bullet1Title, @NonNull TextView bullet2Text,
      @NonNull TextView bullet2Title, @NonNull TextView bullet3Text,
      @NonNull TextView bullet3Title, @NonNull MaterialCardView bulletsCard,
      @NonNull TextView text, @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.bullet1Text = bullet1Text;
    this.bullet1Title = bullet1Title;
    this.bullet2Text = bullet2Text;
    this.bullet2Title = bullet2Title;
    this.bullet3Text = bullet3Text;
    this.bullet3Title = bullet3Title;
    this.bulletsCard = bulletsCard;
    this.text = text;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldScoutingWhyIsImportantItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when the caller asks to attach, so the returned view is the
    // layout's own root rather than parent, which is what bind expects. Passing parent still lets
    // the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.field_scouting_why_is_important_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a true attachToParent with a null parent fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldScoutingWhyIsImportantItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bullet_1_text;
      TextView bullet1Text = ViewBindings.findChildViewById(rootView, id);
      if (bullet1Text == null) {
        break missingId;
      }

      id = R.id.bullet_1_title;
      TextView bullet1Title = ViewBindings.findChildViewById(rootView, id);
      if (bullet1Title == null) {
        break missingId;
      }

      id = R.id.bullet_2_text;
      TextView bullet2Text = ViewBindings.findChildViewById(rootView, id);
      if (bullet2Text == null) {
        break missingId;
      }

      id = R.id.bullet_2_title;
      TextView bullet2Title = ViewBindings.findChildViewById(rootView, id);
      if (bullet2Title == null) {
        break missingId;
      }

      id = R.id.bullet_3_text;
      TextView bullet3Text = ViewBindings.findChildViewById(rootView, id);
      if (bullet3Text == null) {
        break missingId;
      }

      id = R.id.bullet_3_title;
      TextView bullet3Title = ViewBindings.findChildViewById(rootView, id);
      if (bullet3Title == null) {
        break missingId;
      }

      id = R.id.bullets_card;
      MaterialCardView bulletsCard = ViewBindings.findChildViewById(rootView, id);
      if (bulletsCard == null) {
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

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though all ten child views were found.
      return new FieldScoutingWhyIsImportantItemBinding((ConstraintLayout) rootView, bullet1Text,
          bullet1Title, bullet2Text, bullet2Title, bullet3Text, bullet3Title, bulletsCard, text,
          title, ttsMediaButton);
    }
    // Reached only through a break, so id holds the id that failed. Example: if title and
    // tts_media_button are both absent, the break at title fires first and the message names
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
