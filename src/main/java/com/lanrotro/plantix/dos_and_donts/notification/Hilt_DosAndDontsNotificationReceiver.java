/*
 * Ensures the receiver's dependencies are injected before the parent NotificationReceiver handles
 * a broadcast. onReceive first calls inject, which gets the component for the given context and
 * lets it fill this instance's fields. Control then passes to super.onReceive.
 */
package com.lanrotro.plantix.dos_and_donts.notification;

import android.content.Context;
import android.content.Intent;

import com.lanrotro.plantix.notification.NotificationReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DosAndDontsNotificationReceiver extends NotificationReceiver {
  public volatile boolean injected = false;

  public final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  public void inject(Context context) {
    // Double-checked locking: the volatile flag skips the lock once it is set, and the second
    // check inside the lock stops two threads from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((DosAndDontsNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager
              .generatedComponent(context)).injectDosAndDontsNotificationReceiver(UnsafeCasts.<DosAndDontsNotificationReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
