/*
 * Binds the install-text-to-speech dialog layout, whose root is a LinearLayout, to typed
 * references for its cancel and open-settings buttons. Both inflate methods end in bind, which
 * looks up each button by id and throws when one is missing. Inflation never attaches through the
 * inflater; the view is added to the parent afterwards when asked.
 */
package com.lanrotro.plantix.tts.databinding;

import com.lanrotro.plantix.tts.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class DialogInstallTextToSpeechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton openSettingsButton;

  private DialogInstallTextToSpeechBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton openSettingsButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.openSettingsButton = openSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallTextToSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallTextToSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so root stays the inflated view
    // rather than the parent; it is added below by hand.
    View root = inflater.inflate(R.layout.dialog_install_text_to_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallTextToSpeechBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to one shared error path, with id holding the
    // last id tried.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.open_settings_button;
      MaterialButton openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogInstallTextToSpeechBinding((LinearLayout) rootView, cancelButton,
          openSettingsButton);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view, for
    // example its cancel_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
