package com.lanrotro.plantix.debug.dialog;

import androidx.appcompat.app.AppCompatDialog;

public class DebugDialog extends AppCompatDialog {

    protected DebugDialog() {
        super(null, 0);
    }
}
