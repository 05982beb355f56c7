/*
 * Binding for SymptomsBottomSheetFragment. It looks up the chevron handle by id but stores nothing
 * in the fragment.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class SymptomsBottomSheetFragment_ViewBinding implements Unbinder {
  public SymptomsBottomSheetFragment target;

  public SymptomsBottomSheetFragment_ViewBinding(SymptomsBottomSheetFragment target,
      View source) {
    this.target = target;

    // Binding fails here if the handle view is absent, and the result is held only in a local.
    AnimatedChevronHandle handle = Utils.findRequiredViewAsType(source, R.id.diagnosis_symptoms_compare_info_handleChevron, "field 'handle'", AnimatedChevronHandle.class);
  }

  @Override
  public void unbind() {
    // Throws IllegalStateException on every call, including the first, and clears nothing.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
