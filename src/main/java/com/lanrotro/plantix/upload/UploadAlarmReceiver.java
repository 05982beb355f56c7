/*
 * Starts UploadService when the upload alarm fires, unless the running-service check finds it
 * already active, so repeated alarms send no redundant start requests.
 */
package com.lanrotro.plantix.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean uploadServiceRunning = UploadScheduler.isMyServiceRunning(UploadService.class);
        if (!uploadServiceRunning) {
            Intent serviceIntent = new Intent(context, UploadService.class);
            context.startService(serviceIntent);
        }
    }

}
