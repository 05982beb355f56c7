/*
 * Binds the sign-up dialog's layout switcher, legal text, close button and root view onto the
 * dialog's fields, and nulls them in unbind. Every lookup fails at bind time when its id is
 * missing, and a second unbind throws. No click handling is wired here.
 */
package com.lanrotro.plantix.sade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.sade.R;
import com.lanrotro.plantix.sade.ui.SadeSignUpLayoutSwitcher;

public class SignUpWithUserPhoneNumberDialog_ViewBinding implements Unbinder {
  public SignUpWithUserPhoneNumberDialog target;

  @UiThread
  public SignUpWithUserPhoneNumberDialog_ViewBinding(SignUpWithUserPhoneNumberDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so this id must hold a
    // SadeSignUpLayoutSwitcher.
    target.layoutSwitcher = Utils.findRequiredViewAsType(source, R.id.sade_user_sign_up_viewSwitcher, "field 'layoutSwitcher'", SadeSignUpLayoutSwitcher.class);
    target.legalText = Utils.findRequiredViewAsType(source, R.id.dialog_enter_user_phone_number_legal, "field 'legalText'", TextView.class);
    target.closeBtn = Utils.findRequiredView(source, R.id.dialog_enter_user_phone_number_closeBtn, "field 'closeBtn'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpWithUserPhoneNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwitcher = null;
    target.legalText = null;
    target.closeBtn = null;
    target.root = null;
  }
}
