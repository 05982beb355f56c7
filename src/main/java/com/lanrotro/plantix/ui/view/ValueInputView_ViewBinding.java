/*
 * Connects ValueInputView's annotated fields and click methods to the inflated layout, and
 * detaches them again. The constructor looks up each view by id, failing if one is missing or of
 * the wrong type. It wires the two buttons to decreaseArea and increaseArea through ButterKnife's
 * debouncing click listener. unbind clears the target's fields and the click listeners, and may be
 * called only once.
 */
package com.lanrotro.plantix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldarix.GartenBank.preview.R;

public class ValueInputView_ViewBinding implements Unbinder {
  public ValueInputView target;

  /**
   * The button views are kept here so unbind can remove their click listeners after the target's
   * fields are cleared.
   */
  public View view7f0a0152;

  public View view7f0a0154;

  @UiThread
  public ValueInputView_ViewBinding(final ValueInputView target, View source) {
    this.target = target;

    View view;
    target.areaSizeTv = Utils.findRequiredViewAsType(source, R.id.area_input_editText, "field 'areaSizeTv'", TextInputEditText.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.area_input_unitLabel, "field 'labelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_input_decreaseBtn, "field 'decreaseButton' and method 'decreaseArea'");
    target.decreaseButton = view;
    view7f0a0152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.area_input_increaseBtn, "field 'increaseButton' and method 'increaseArea'");
    target.increaseButton = view;
    view7f0a0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseArea();
      }
    });
  }

  @Override
  public void unbind() {
    ValueInputView target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaSizeTv = null;
    target.labelTv = null;
    target.decreaseButton = null;
    target.increaseButton = null;

    view7f0a0152.setOnClickListener(null);
    view7f0a0152 = null;
    view7f0a0154.setOnClickListener(null);
    view7f0a0154 = null;
  }
}
