/*
 * Binds the activity_debug_tts layout, rooted in a NestedScrollView, to twenty-two typed child
 * views. They cover language, text input, pitch and speech rate, plus speak, install and clear
 * buttons. Callers get an instance through inflate, which inflates the layout and delegates to
 * bind, or through bind on an existing root. bind looks up the children one by one in the same
 * order as the constructor parameters. It constructs the binding only when all of them are
 * non-null, so every public field is set. The first lookup that fails ends the sequence and
 * becomes a NullPointerException carrying that view's resource name.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;

public final class ActivityDebugTtsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as AppCompatImageView rather than a button class, so click handling goes through the
   * View listener API.
   */
  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final MaterialButton installButton;

  @NonNull
  public final TextInputLayout languageMenu;

  @NonNull
  public final AutoCompleteTextView languageMenuInput;

  /**
   * The pitch widgets form a set of seven: label, min and max texts, message, a seek bar, an
   * editable value and a separate TextInputLayout for it. The speechRate fields below mirror the
   * same seven.
   */
  @NonNull
  public final TextView pitchLabel;

  @NonNull
  public final TextView pitchMax;

  @NonNull
  public final TextView pitchMessage;

  @NonNull
  public final TextView pitchMin;

  /**
   * AppCompatSeekBar is the appcompat subclass of SeekBar, so progress is read and set through the
   * standard SeekBar API.
   */
  @NonNull
  public final AppCompatSeekBar pitchSeeker;

  @NonNull
  public final TextInputEditText pitchValue;

  @NonNull
  public final TextInputLayout pitchValueLayout;

  @NonNull
  public final MaterialButton speakButton;

  @NonNull
  public final TextView speechRateLabel;

  @NonNull
  public final TextView speechRateMax;

  @NonNull
  public final TextView speechRateMessage;

  @NonNull
  public final TextView speechRateMin;

  @NonNull
  public final AppCompatSeekBar speechRateSeeker;

  @NonNull
  public final TextInputEditText speechRateValue;

  @NonNull
  public final TextInputLayout speechRateValueLayout;

  @NonNull
  public final TextView supportedText;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Arguments come in the same order as the lookups in bind. Many parameters share a type, such as
   * adjacent TextViews, so two can be swapped without a compile error. Any edit here must keep the
   * positions aligned with the call in bind.
   */
  public ActivityDebugTtsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView clearButton, @NonNull MaterialButton installButton,
      @NonNull TextInputLayout languageMenu, @NonNull AutoCompleteTextView languageMenuInput,
      @NonNull TextView pitchLabel, @NonNull TextView pitchMax, @NonNull TextView pitchMessage,
      @NonNull TextView pitchMin, @NonNull AppCompatSeekBar pitchSeeker,
      @NonNull TextInputEditText pitchValue, @NonNull TextInputLayout pitchValueLayout,
      @NonNull MaterialButton speakButton, @NonNull TextView speechRateLabel,
      @NonNull TextView speechRateMax, @NonNull TextView speechRateMessage,
      @NonNull TextView speechRateMin, @NonNull AppCompatSeekBar speechRateSeeker,
      @NonNull TextInputEditText speechRateValue, @NonNull TextInputLayout speechRateValueLayout,
      @NonNull TextView supportedText, @NonNull TextInputEditText textInput,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.installButton = installButton;
    this.languageMenu = languageMenu;
    this.languageMenuInput = languageMenuInput;
    this.pitchLabel = pitchLabel;
    this.pitchMax = pitchMax;
    this.pitchMessage = pitchMessage;
    this.pitchMin = pitchMin;
    this.pitchSeeker = pitchSeeker;
    this.pitchValue = pitchValue;
    this.pitchValueLayout = pitchValueLayout;
    this.speakButton = speakButton;
    this.speechRateLabel = speechRateLabel;
    this.speechRateMax = speechRateMax;
    this.speechRateMessage = speechRateMessage;
    this.speechRateMin = speechRateMin;
    this.speechRateSeeker = speechRateSeeker;
    this.speechRateValue = speechRateValue;
    this.speechRateValueLayout = speechRateValueLayout;
    this.supportedText = supportedText;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView passed to the constructor, which is the same object bind
    // received.
    return rootView;
  }

  @NonNull
  public static ActivityDebugTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTtsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_debug_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTtsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step sets id before its lookup, so at a break id identifies the failing view. For
    // example, if pitch_seeker and speech_rate_seeker are both missing, the sequence stops at
    // pitch_seeker and only that name is reported. Binding one more view means one more step here
    // and one more constructor argument.
    missingId: {
      id = R.id.clear_button;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.install_button;
      MaterialButton installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      // language_menu is resolved before language_menu_input. Each id is searched for under
      // rootView on its own, so neither lookup depends on how the other view is nested.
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

      id = R.id.pitch_label;
      TextView pitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (pitchLabel == null) {
        break missingId;
      }

      id = R.id.pitch_max;
      TextView pitchMax = ViewBindings.findChildViewById(rootView, id);
      if (pitchMax == null) {
        break missingId;
      }

      id = R.id.pitch_message;
      TextView pitchMessage = ViewBindings.findChildViewById(rootView, id);
      if (pitchMessage == null) {
        break missingId;
      }

      id = R.id.pitch_min;
      TextView pitchMin = ViewBindings.findChildViewById(rootView, id);
      if (pitchMin == null) {
        break missingId;
      }

      id = R.id.pitch_seeker;
      AppCompatSeekBar pitchSeeker = ViewBindings.findChildViewById(rootView, id);
      if (pitchSeeker == null) {
        break missingId;
      }

      id = R.id.pitch_value;
      TextInputEditText pitchValue = ViewBindings.findChildViewById(rootView, id);
      if (pitchValue == null) {
        break missingId;
      }

      id = R.id.pitch_value_layout;
      TextInputLayout pitchValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (pitchValueLayout == null) {
        break missingId;
      }

      id = R.id.speak_button;
      MaterialButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.speech_rate_label;
      TextView speechRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (speechRateLabel == null) {
        break missingId;
      }

      id = R.id.speech_rate_max;
      TextView speechRateMax = ViewBindings.findChildViewById(rootView, id);
      if (speechRateMax == null) {
        break missingId;
      }

      id = R.id.speech_rate_message;
      TextView speechRateMessage = ViewBindings.findChildViewById(rootView, id);
      if (speechRateMessage == null) {
        break missingId;
      }

      id = R.id.speech_rate_min;
      TextView speechRateMin = ViewBindings.findChildViewById(rootView, id);
      if (speechRateMin == null) {
        break missingId;
      }

      id = R.id.speech_rate_seeker;
      AppCompatSeekBar speechRateSeeker = ViewBindings.findChildViewById(rootView, id);
      if (speechRateSeeker == null) {
        break missingId;
      }

      id = R.id.speech_rate_value;
      TextInputEditText speechRateValue = ViewBindings.findChildViewById(rootView, id);
      if (speechRateValue == null) {
        break missingId;
      }

      id = R.id.speech_rate_value_layout;
      TextInputLayout speechRateValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (speechRateValueLayout == null) {
        break missingId;
      }

      id = R.id.supported_text;
      TextView supportedText = ViewBindings.findChildViewById(rootView, id);
      if (supportedText == null) {
        break missingId;
      }

      // text_input is found before text_input_layout, and the two are separate fields, so callers
      // reach the edit text directly without going through the layout.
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

      // All twenty-two locals are non-null at this point. The cast requires the root to be a
      // NestedScrollView and throws ClassCastException otherwise.
      return new ActivityDebugTtsBinding((NestedScrollView) rootView, clearButton, installButton,
          languageMenu, languageMenuInput, pitchLabel, pitchMax, pitchMessage, pitchMin, pitchSeeker,
          pitchValue, pitchValueLayout, speakButton, speechRateLabel, speechRateMax,
          speechRateMessage, speechRateMin, speechRateSeeker, speechRateValue, speechRateValueLayout,
          supportedText, textInput, textInputLayout);
    }
    // getResourceName returns a package:type/entry string, so a missing pitch_seeker gives a
    // message ending in :id/pitch_seeker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
