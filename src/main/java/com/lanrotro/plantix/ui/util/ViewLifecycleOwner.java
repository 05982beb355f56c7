/*
 * Gives a view its own lifecycle: attaching to a window moves the registry to RESUMED, and
 * detaching moves it back to STARTED through ON_PAUSE. Only these two events are sent, so the
 * lifecycle never reaches DESTROYED here.
 */
package com.lanrotro.plantix.ui.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ViewLifecycleOwner implements LifecycleOwner, View.OnAttachStateChangeListener {

    public final LifecycleRegistry lifecycleRegistry;

    public ViewLifecycleOwner(View view) {
        lifecycleRegistry = new LifecycleRegistry(this);
        view.addOnAttachStateChangeListener(this);
        // A view that is already attached before construction would never get the attach callback,
        // so the resume is applied at once.
        if(view.isAttachedToWindow()) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }
}
