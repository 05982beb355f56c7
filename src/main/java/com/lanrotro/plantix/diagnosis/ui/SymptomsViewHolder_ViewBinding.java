/*
 * Binding for SymptomsViewHolder. It looks up the confirm text, the symptoms text and the button
 * by id in the source view and stores them in the holder. Each of these three lookups throws
 * IllegalStateException if its view is absent or has another type. unbind nulls the three fields.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public final class SymptomsViewHolder_ViewBinding implements Unbinder {
  public SymptomsViewHolder target;

  public SymptomsViewHolder_ViewBinding(SymptomsViewHolder target, View source) {
    this.target = target;

    target.confirmText = Utils.findRequiredViewAsType(source, R.id.diagnosis_symptoms_compare_info_confirmText, "field 'confirmText'", TextView.class);
    target.symptomsText = Utils.findRequiredViewAsType(source, R.id.diagnosis_symptoms_compare_info_symptomsText, "field 'symptomsText'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.diagnosis_symptoms_compare_info_openLibraryBtn, "field 'button'", MaterialButton.class);
    // The scroll view is optional here, so binding succeeds when it is absent; it is
    // held only in a local.
    NestedScrollView scrollView = Utils.findOptionalViewAsType(source, R.id.diagnosis_symptoms_compare_info_scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SymptomsViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmText = null;
    target.symptomsText = null;
    target.button = null;
  }
}
