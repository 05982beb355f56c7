/*
 * Connects ButtonLayout's four buttons and two progress views to views under a source view, and
 * clears them on unbind. Each lookup throws if its id is missing. A second unbind throws.
 */
package com.lanrotro.plantix.account.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class ButtonLayout_ViewBinding implements Unbinder {

    public ButtonLayout target;

    @UiThread
    public ButtonLayout_ViewBinding(ButtonLayout target, View source) {
        this.target = target;

        // All six fields are typed View, so findRequiredView is used without a type cast.
        target.phoneBtn = Utils.findRequiredView(source, R.id.sign_up_button_phone, "field 'phoneBtn'");
        target.emailBtn = Utils.findRequiredView(source, R.id.sign_up_button_email, "field 'emailBtn'");
        target.googleBtn = Utils.findRequiredView(source, R.id.sign_up_button_google, "field 'googleBtn'");
        target.googleProgress = Utils.findRequiredView(source, R.id.sign_up_button_googleProgress, "field 'googleProgress'");
        target.facebookBtn = Utils.findRequiredView(source, R.id.sign_up_button_facebook, "field 'facebookBtn'");
        target.facebookProgress = Utils.findRequiredView(source, R.id.sign_up_button_facebookProgress, "field 'facebookProgress'");
    }


    @Override
    @CallSuper
    public void unbind() {
        ButtonLayout target = this.target;
        // Allows a single unbind, since target is set to null immediately after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, calling enableButtons or onShow on the layout throws
        // NullPointerException.
        target.phoneBtn = null;
        target.emailBtn = null;
        target.googleBtn = null;
        target.googleProgress = null;
        target.facebookBtn = null;
        target.facebookProgress = null;
    }
}
