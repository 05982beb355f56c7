/*
 * Dialog base whose protected constructor passes theme id 0 to AppCompatDialog.
 */
package com.lanrotro.plantix.debug.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class DebugDialog extends AppCompatDialog {

    protected DebugDialog(Context context) {
        super(context, 0);
    }
}
