/*
 * Handles a broadcast by only logging a boot message; it starts no weather work and reads neither
 * the context nor the intent.
 */
package com.lanrotro.plantix.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrotro.plantix.forum.log.PLogger;

public class BootReceiver extends BroadcastReceiver {

    private static final PLogger LOG = PLogger.forClass(BootReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {

        LOG.i("onReceive() BOOT");

    }
}
