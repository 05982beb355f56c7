/*
 * Butter Knife view binding for DebugDialog: construction looks up the debug_dialog_text view in
 * the source view, and unbind throws on every call.
 */
package com.lanrotro.plantix.debug.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class DebugDialog_ViewBinding implements Unbinder {
    public DebugDialog target;

    public DebugDialog_ViewBinding(DebugDialog target, View source) {
        this.target = target;

        // The result is discarded; the call only fails if the view is missing or is not a
        // TextView.
        Utils.findRequiredViewAsType(source, R.id.debug_dialog_text, "field 'textView'", TextView.class);
        // the dialog has no field to receive the view
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
