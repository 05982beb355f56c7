/*
 * Binds the views of the field_scouting_take_action_item layout: a title and text, three bullet
 * icons and three bullet texts, a bullets Flow, a diagnosis MaterialButton and a TtsMediaButton.
 * inflate builds the tree unattached, optionally adds it to parent, and hands it to bind. bind
 * resolves each child by id in a fixed order and passes the results to the constructor. Every
 * child is required, and the first one not found ends binding with a NullPointerException carrying
 * its resource name. No nested bindings are built, so every field is a plain view.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class FieldScoutingTakeActionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each of the three icons and three texts has its own id and lookup, so adding a bullet needs a
   * new field, constructor parameter and lookup step in bind.
   */
  @NonNull
  public final AppCompatImageView bulletIcon1;

  @NonNull
  public final AppCompatImageView bulletIcon2;

  @NonNull
  public final AppCompatImageView bulletIcon3;

  @NonNull
  public final TextView bulletText1;

  @NonNull
  public final TextView bulletText2;

  @NonNull
  public final TextView bulletText3;

  @NonNull
  public final Flow bulletsFlow;

  @NonNull
  public final MaterialButton diagnosisButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public FieldScoutingTakeActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bulletIcon1, @NonNull AppCompatImageView bulletIcon2,
      @NonNull AppCompatImageView bulletIcon3, @NonNull TextView bulletText1,
      @NonNull TextView bulletText2, @NonNull TextView bulletText3, @NonNull Flow bulletsFlow,
      @NonNull MaterialButton diagnosisButton, @NonNull TextView text, @NonNull TextView title,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.bulletIcon1 = bulletIcon1;
    this.bulletIcon2 = bulletIcon2;
    this.bulletIcon3 = bulletIcon3;
    this.bulletText1 = bulletText1;
    this.bulletText2 = bulletText2;
    this.bulletText3 = bulletText3;
    this.bulletsFlow = bulletsFlow;
    this.diagnosisButton = diagnosisButton;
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
  public static FieldScoutingTakeActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that addView can attach it with params the
    // inflater derived from parent; attachToParent true requires a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.field_scouting_take_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldScoutingTakeActionItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, leaving id set to the view just sought,
    // so only the first missing view in this order is reported and later ones are not checked.
    missingId: {
      id = R.id.bullet_icon_1;
      // The typed assignment casts the found view, so a child of another type under this id throws
      // ClassCastException rather than the missing-view exception.
      AppCompatImageView bulletIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (bulletIcon1 == null) {
        break missingId;
      }

      id = R.id.bullet_icon_2;
      AppCompatImageView bulletIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (bulletIcon2 == null) {
        break missingId;
      }

      id = R.id.bullet_icon_3;
      AppCompatImageView bulletIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (bulletIcon3 == null) {
        break missingId;
      }

      id = R.id.bullet_text_1;
      TextView bulletText1 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText1 == null) {
        break missingId;
      }

      id = R.id.bullet_text_2;
      TextView bulletText2 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText2 == null) {
        break missingId;
      }

      id = R.id.bullet_text_3;
      TextView bulletText3 = ViewBindings.findChildViewById(rootView, id);
      if (bulletText3 == null) {
        break missingId;
      }

      id = R.id.bullets_flow;
      Flow bulletsFlow = ViewBindings.findChildViewById(rootView, id);
      if (bulletsFlow == null) {
        break missingId;
      }

      id = R.id.diagnosis_button;
      // A plain Button under diagnosis_button would fail this cast, because a MaterialButton is
      // required here.
      MaterialButton diagnosisButton = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisButton == null) {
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

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException after
      // every child was found.
      return new FieldScoutingTakeActionItemBinding((ConstraintLayout) rootView, bulletIcon1,
          bulletIcon2, bulletIcon3, bulletText1, bulletText2, bulletText3, bulletsFlow,
          diagnosisButton, text, title, ttsMediaButton);
    }
    // If bullet_text_2 is absent, id still holds bullet_text_2 when the block is left, so the
    // message ends with id/bullet_text_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
