/*
 * Binds the activity_debug_stt layout, whose root is a NestedScrollView, to nine typed child
 * fields. inflate builds the layout and passes the root to bind, and bind can also be used on a
 * root inflated elsewhere. bind resolves each child by id in a fixed sequence and keeps them in
 * local variables. It constructs the binding only after all nine are found, so no instance it
 * returns holds a null view. A missing view ends the sequence and becomes a NullPointerException
 * naming that view's id.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.chat_bot.ui.ChatBotInputButton;

public final class ActivityDebugSttBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout languageMenu;

  @NonNull
  public final AutoCompleteTextView languageMenuInput;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View recordIcon;

  /**
   * The sound_bar id must refer to a ChatBotInputButton. findChildViewById returns its result
   * through an unchecked generic cast, so a different widget class fails with ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final ChatBotInputButton soundBar;

  @NonNull
  public final TextView soundLevel;

  @NonNull
  public final MaterialButton speakButton;

  @NonNull
  public final TextView supportedText;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  public ActivityDebugSttBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout languageMenu, @NonNull AutoCompleteTextView languageMenuInput,
      @NonNull View recordIcon, @NonNull ChatBotInputButton soundBar, @NonNull TextView soundLevel,
      @NonNull MaterialButton speakButton, @NonNull TextView supportedText,
      @NonNull TextInputEditText textInput, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.languageMenu = languageMenu;
    this.languageMenuInput = languageMenuInput;
    this.recordIcon = recordIcon;
    this.soundBar = soundBar;
    this.soundLevel = soundLevel;
    this.speakButton = speakButton;
    this.supportedText = supportedText;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSttBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no container: nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSttBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater from attaching the view. The parent, when given, is
    // still used to build layout params for the root.
    View root = inflater.inflate(R.layout.activity_debug_stt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSttBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step first assigns id and then looks it up, so at the break id still holds the one that
    // failed. For example, if text_input is absent, id is R.id.text_input even though
    // text_input_layout was never checked.
    missingId: {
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

      id = R.id.record_icon;
      View recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.sound_bar;
      ChatBotInputButton soundBar = ViewBindings.findChildViewById(rootView, id);
      if (soundBar == null) {
        break missingId;
      }

      id = R.id.sound_level;
      TextView soundLevel = ViewBindings.findChildViewById(rootView, id);
      if (soundLevel == null) {
        break missingId;
      }

      id = R.id.speak_button;
      MaterialButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.supported_text;
      TextView supportedText = ViewBindings.findChildViewById(rootView, id);
      if (supportedText == null) {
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

      // Reached only when all nine lookups succeeded. The cast requires the root to be a
      // NestedScrollView.
      return new ActivityDebugSttBinding((NestedScrollView) rootView, languageMenu,
          languageMenuInput, recordIcon, soundBar, soundLevel, speakButton, supportedText, textInput,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
