/*
 * Binds the debug calculator view's result text and open button to views found in the given
 * source, and wires the button so each click shows the target's calculator dialog. The constructor
 * does all the binding. Unbind releases the view references and the click listener, and a second
 * unbind throws.
 */
package com.lanrotro.plantix.pesticides.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class DebugPesticideCalculatorView_ViewBinding implements Unbinder {
  public DebugPesticideCalculatorView target;

  /**
   * Keeps the button view so unbind can later remove the click listener it was given.
   */
  public View view7f0a03a7;

  public DebugPesticideCalculatorView_ViewBinding(final DebugPesticideCalculatorView target,
      View source) {
    this.target = target;

    View view;
    target.resultText = Utils.findRequiredViewAsType(source, R.id.pesticide_details_calculator_resultText, "field 'resultText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pesticide_details_calculator_openCalculator, "field 'openCalcBtn' and method 'openCalc'");
    target.openCalcBtn = Utils.castView(view, R.id.pesticide_details_calculator_openCalculator, "field 'openCalcBtn'", MaterialButton.class);
    view7f0a03a7 = view;
    // The debouncing listener ignores a repeat click that follows too closely on the previous one,
    // so a quick double tap shows the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculatorDialog.show();
      }
    });
  }

  @Override
  public void unbind() {
    DebugPesticideCalculatorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultText = null;
    target.openCalcBtn = null;

    view7f0a03a7.setOnClickListener(null);
    view7f0a03a7 = null;
  }
}
