/*
 * A background service that registers for connectivity changes when created and lets its receiver
 * decide whether UploadController should start or stop. The receiver stops uploading when the
 * network is lost. It starts uploading when Wi-Fi is up or mobile uploads are allowed and nothing
 * is already running. UploadController calls stopService once no uploads remain.
 */
package com.lanrotro.plantix.upload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.core.util.ConnectivityUtils;

import timber.log.Timber;

/**
 * Uploading is driven by connectivity broadcasts. onStartCommand creates the controller and
 * checks connectivity once.
 */
public class UploadService extends Service {
    private UploadController uploadController;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can arrive after onCreate but before the first onStartCommand, when the
            // controller does not yet exist; such a broadcast is reported and dropped.
            if (uploadController == null) {
                NullPointerException ex = new NullPointerException("UploadController is null!");
                FirebaseException.printAndReport(ex);
                return;
            }
            boolean hasNetwork = ConnectivityUtils.isNetworkConnected(context);

            if (!hasNetwork) {
                uploadController.stopUpload();
                return;
            }

            boolean isWifiConnected = ConnectivityUtils.isWifiConnected(context);
            boolean mobileUploadAllowed = !AppSettings.ONLY_UPLOAD_VIA_WIFI.get(false);

            boolean shouldUpload = isWifiConnected || mobileUploadAllowed;

            // An already running controller is left alone, so repeated connectivity broadcasts do
            // not subscribe again.
            if (!shouldUpload || uploadController.isRunning()) {
                Timber.d("Can't upload photo, Only wifi upload allowed.");
                return;
            }
            Timber.d("Upload service start upload");

            uploadController.startUpload();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Upload service start");
        if (uploadController == null) {
            uploadController = new UploadController(this);
        }
        // The sticky broadcast may have arrived before the controller existed.
        receiver.onReceive(this, intent);
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand with a null intent. The receiver reads only the context, so a null intent
        // still works.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
    }

    /**
     * Called by UploadController when no uploads remain. It ends the subscription before stopSelf,
     * which leads to onDestroy unregistering the receiver.
     */
    public void stopService() {
        Timber.d("Upload service stop");
        if (uploadController != null) {
            uploadController.stopUpload();
        } else {
            FirebaseException.printAndReport(new IllegalStateException("Lost or not set instance of UploadController!"));
        }
        stopSelf();
    }
}
