/*
 * Fills the receiver's dependencies the first time it gets a broadcast, using the component
 * obtained from the receiving context. A subclass overriding onReceive must call this version
 * first so its fields are set before use.
 */
package com.lanrotro.plantix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PackageUpdateReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    /**
     * The volatile flag lets later calls return without taking the lock. The second check inside
     * the lock stops two threads that both saw false from injecting twice.
     */
    public void inject(Context context) {
        if (injected) {
            return;
        }
        synchronized (injectedLock) {
            if (injected) {
                return;
            }
            ((PackageUpdateReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPackageUpdateReceiver(((PackageUpdateReceiver) UnsafeCasts.<PackageUpdateReceiver>unsafeCast(this)));
            // This is set only after injection returns, so if injection throws, the next broadcast
            // tries again.
            injected = true;
        }
    }
}
