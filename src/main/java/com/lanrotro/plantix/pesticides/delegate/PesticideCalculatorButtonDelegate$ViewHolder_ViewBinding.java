/*
 * Assigns the result text and open button of the calculator row's holder from the item view, and
 * nulls them in unbind; a second unbind throws IllegalStateException.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class PesticideCalculatorButtonDelegate$ViewHolder_ViewBinding implements Unbinder {
  public PesticideCalculatorButtonDelegate.ViewHolder target;

  @UiThread
  public PesticideCalculatorButtonDelegate$ViewHolder_ViewBinding(
      PesticideCalculatorButtonDelegate.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw at once if the id is absent or the view is not of the requested class,
    // with the field named in the message.
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.pesticide_details_calculator_resultText, "field 'resultTv'", TextView.class);
    target.openButton = Utils.findRequiredViewAsType(source, R.id.pesticide_details_calculator_openCalculator, "field 'openButton'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesticideCalculatorButtonDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, which is what makes the repeat check work.
    this.target = null;

    target.resultTv = null;
    target.openButton = null;
  }
}
