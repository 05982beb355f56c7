/*
 * Holds typed references to the views of the activity_debug_tts_media_player layout: an inflate
 * method builds the view tree, then bind looks up each required child by ID and hands all of them
 * to the constructor. The root must be a ConstraintLayout. Any missing child makes bind throw a
 * NullPointerException that names the first missing ID, so a caller gets a complete binding or
 * none at all.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay;

public final class ActivityDebugTtsMediaPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final TextInputLayout languageMenu;

  @NonNull
  public final AutoCompleteTextView languageMenuInput;

  @NonNull
  public final MediaPlayerOverlay mediaPlayerOverlay;

  @NonNull
  public final TextView supportedText;

  @NonNull
  public final MaterialButton synthButton;

  @NonNull
  public final TextView synthResult;

  @NonNull
  public final TextView synthResultLabel;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  public ActivityDebugTtsMediaPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearButton, @NonNull TextInputLayout languageMenu,
      @NonNull AutoCompleteTextView languageMenuInput,
      @NonNull MediaPlayerOverlay mediaPlayerOverlay, @NonNull TextView supportedText,
      @NonNull MaterialButton synthButton, @NonNull TextView synthResult,
      @NonNull TextView synthResultLabel, @NonNull TextInputEditText textInput,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.languageMenu = languageMenu;
    this.languageMenuInput = languageMenuInput;
    this.mediaPlayerOverlay = mediaPlayerOverlay;
    this.supportedText = supportedText;
    this.synthButton = synthButton;
    this.synthResult = synthResult;
    this.synthResultLabel = synthResultLabel;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTtsMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached anywhere nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTtsMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout's own root rather than
    // the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.activity_debug_tts_media_player, parent, false);
    // Attaching is done here with addView; attachToParent true needs a non-null parent, or this
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTtsMediaPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the first one in
    // this order is reported; if synth_button and text_input are both absent, the message names
    // synth_button.
    missingId: {
      id = R.id.clear_button;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.language_menu;
      TextInputLayout languageMenu = ViewBindings.findChildViewById(rootView, id);
      if (languageMenu == null) {
        break missingId;
      }

      id = R.id.language_menu_input;
      AutoCompleteTextView languageMenuInput = ViewBindings.findChildViewById(rootView, id);
      if (languageMenuInput == null) {
        break missingId;
      }

      id = R.id.media_player_overlay;
      MediaPlayerOverlay mediaPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOverlay == null) {
        break missingId;
      }

      id = R.id.supported_text;
      TextView supportedText = ViewBindings.findChildViewById(rootView, id);
      if (supportedText == null) {
        break missingId;
      }

      id = R.id.synth_button;
      MaterialButton synthButton = ViewBindings.findChildViewById(rootView, id);
      if (synthButton == null) {
        break missingId;
      }

      id = R.id.synth_result;
      TextView synthResult = ViewBindings.findChildViewById(rootView, id);
      if (synthResult == null) {
        break missingId;
      }

      id = R.id.synth_result_label;
      TextView synthResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (synthResultLabel == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityDebugTtsMediaPlayerBinding((ConstraintLayout) rootView, clearButton,
          languageMenu, languageMenuInput, mediaPlayerOverlay, supportedText, synthButton,
          synthResult, synthResultLabel, textInput, textInputLayout);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns it into a readable name ending in id/ and the entry name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
