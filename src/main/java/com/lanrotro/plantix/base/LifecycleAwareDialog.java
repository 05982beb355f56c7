/*
 * Makes a dialog a LifecycleOwner so lifecycle-aware observers can be tied to it: the registry is
 * CREATED on construction, STARTED on show and DESTROYED on dismiss.
 */
package com.lanrotro.plantix.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class LifecycleAwareDialog extends Dialog implements LifecycleOwner {

    public LifecycleRegistry lifecycleRegistry;

    public LifecycleAwareDialog(Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void show() {
        super.show();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Moving to DESTROYED dispatches the stop and destroy events, so observers such as
        // LiveData detach here.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
