/*
 * Assigns the three view fields of a DiagnosisErrorFragment from a root view and clears them again
 * on unbind. The constructor looks up each view by id, and unbind nulls the target reference and
 * all three fields.
 */
package com.lanrotro.plantix.diagnosis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public class DiagnosisErrorFragment_ViewBinding implements Unbinder {
  public DiagnosisErrorFragment target;

  @UiThread
  public DiagnosisErrorFragment_ViewBinding(DiagnosisErrorFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is absent, or for the typed lookups, of another class; the
    // quoted text names the field in that error.
    target.errorMessageTv = Utils.findRequiredViewAsType(source, R.id.fragment_diagnosis_error_message, "field 'errorMessageTv'", TextView.class);
    target.dismissButton = Utils.findRequiredView(source, R.id.fragment_diagnosis_error_backArrow, "field 'dismissButton'");
    target.button = Utils.findRequiredViewAsType(source, R.id.fragment_diagnosis_error_button, "field 'button'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisErrorFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMessageTv = null;
    target.dismissButton = null;
    target.button = null;
  }
}
