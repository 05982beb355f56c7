/*
 * Binds the NPK input row's views onto the fields of NpkInputDelegate.ViewHolder by resource id,
 * and clears them again on unbind. The constructor fills all seven fields at once from the
 * inflated row, and unbind nulls them together with the stored target.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.beldarix.GartenBank.preview.R;

public class NpkInputDelegate$ViewHolder_ViewBinding implements Unbinder {
  public NpkInputDelegate.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
   * another type, and it puts the quoted field name in the error message.
   */
  public NpkInputDelegate$ViewHolder_ViewBinding(NpkInputDelegate.ViewHolder target, View source) {
    this.target = target;

    target.nValueInput = Utils.findRequiredViewAsType(source, R.id.fertilizer_npk_input_n_valueEd, "field 'nValueInput'", TextInputEditText.class);
    target.pValueInput = Utils.findRequiredViewAsType(source, R.id.fertilizer_npk_input_p_valueEd, "field 'pValueInput'", TextInputEditText.class);
    target.kValueInput = Utils.findRequiredViewAsType(source, R.id.fertilizer_npk_input_k_valueEd, "field 'kValueInput'", TextInputEditText.class);
    target.hideBtn = Utils.findRequiredViewAsType(source, R.id.fertilizer_npk_input_hideButton, "field 'hideBtn'", MaterialButton.class);
    target.restBtn = Utils.findRequiredViewAsType(source, R.id.fertilizer_npk_input_resetBtn, "field 'restBtn'", MaterialButton.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.fertilizer_npk_input_saveBtn, "field 'saveBtn'", MaterialButton.class);
    // findRequiredView is used here with no type argument because enterNpkValuesHint is declared
    // as a plain View.
    target.enterNpkValuesHint = Utils.findRequiredView(source, R.id.fertilizer_npk_input_enterNpkValues, "field 'enterNpkValuesHint'");
  }

  @Override
  public void unbind() {
    NpkInputDelegate.ViewHolder target = this.target;
    // Unbind may run only once per binding, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.nValueInput = null;
    target.pValueInput = null;
    target.kValueInput = null;
    target.hideBtn = null;
    target.restBtn = null;
    target.saveBtn = null;
    target.enterNpkValuesHint = null;
  }
}
