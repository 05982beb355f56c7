/*
 * Binds the retailer phone-number screen's views to its activity. It finds the submit button and
 * the phone input in the inflated layout, and routes debounced taps on the button to onSubmit. It
 * also attaches a TextWatcher that checks the text on every change, stores an accepted number on
 * the activity, and enables the button only for valid input. The view references and the watcher
 * are kept in fields so unbind can detach exactly what the constructor attached. unbind may run
 * once; a second call throws.
 */
package com.lanrotro.plantix.sade;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.sade.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.util.BuildFlavor;

public class RetailerNumberInputActivity_ViewBinding implements Unbinder {
  public RetailerNumberInputActivity target;

  public View view7e010067;

  public View view7e010065;

  public TextWatcher view7e010065TextWatcher;

  @UiThread
  public RetailerNumberInputActivity_ViewBinding(final RetailerNumberInputActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.retailer_phone_number_input_submitBtn, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.retailer_phone_number_input_submitBtn, "field 'submitButton'", MaterialButton.class);
    // Kept so unbind can remove the click listener from the same view.
    view7e010067 = view;
    // The debouncing listener turns rapid repeated taps into one onSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retailer_phone_number_input, "method 'onTextChanged'");
    view7e010065 = view;
    // Held in a field because removeTextChangedListener needs the same instance that was added.
    view7e010065TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Null text only disables the button; target.phoneNumber keeps whatever was last accepted.
        if (text == null) {
          target.submitButton.setEnabled(false);
        } else if (BuildFlavor.ALPHA.isCurrent()) {
          // Alpha builds validate the raw input, other builds sanitize it first.
          String phoneNumber = text.toString();
          if (ABTestUtils.TabsColoring.isValidPhoneNumber(phoneNumber)) {
            target.phoneNumber = phoneNumber;
            target.submitButton.setEnabled(true);
          } else {
            target.submitButton.setEnabled(false);
          }
        } else {
          // Outside alpha builds, the stored number is the sanitized form, not the raw text.
          // Invalid input disables the button but leaves the last valid number in
          // target.phoneNumber, so onSubmit relies on the button being disabled.
          String phoneNumber = ABTestUtils.TabsColoring.sanitizingPhoneNumber(text.toString());
          if (ABTestUtils.TabsColoring.isValidIndianPhoneNumber(phoneNumber)) {
            target.phoneNumber = phoneNumber;
            target.submitButton.setEnabled(true);
          } else {
            target.submitButton.setEnabled(false);
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7e010065TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailerNumberInputActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;

    view7e010067.setOnClickListener(null);
    view7e010067 = null;
    ((TextView) view7e010065).removeTextChangedListener(view7e010065TextWatcher);
    view7e010065TextWatcher = null;
    view7e010065 = null;
  }
}
