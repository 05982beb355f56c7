/*
 * Binds a layout whose root is a single MaterialButton, so the binding holds only that button.
 * inflate creates it from R.layout.diagnosis_start_chatbot_button and delegates to bind, which
 * checks for null and casts.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.diagnosis.R;

public final class DiagnosisStartChatbotButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public DiagnosisStartChatbotButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisStartChatbotButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_start_chatbot_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisStartChatbotButtonBinding bind(@NonNull View rootView) {
    // No child lookup is needed because the button is the whole layout. A null root is the only
    // failure checked before the cast, which throws ClassCastException for any non-button view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DiagnosisStartChatbotButtonBinding((MaterialButton) rootView);
  }
}
