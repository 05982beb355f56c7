/*
 * Keeps a process-wide record of network connectivity and reacts when it changes. Class loading
 * takes a first snapshot from ConnectivityManager. While the service runs, a broadcast receiver
 * rebuilds the snapshot on each connectivity change, posts a ConnectivityChangedEvent and runs the
 * registered connectivity actions. Each snapshot links to the one before it, so subscribers can
 * tell what changed. Callers read state through getCurrent, which hands out copies of the shared
 * static snapshot.
 */
package com.lanrotro.plantix.service.connectivity;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.service.connectivity.action.ConnectivityAction;
import com.lanrotro.plantix.util.Events;

public class ConnectivityService extends Service {
    private static final PLogger LOG = PLogger.forClass(ConnectivityService.class);
    /**
     * Shared by all instances and static callers; replaced, not mutated, on each update.
     */
    private static ConnectivityInfo currentInfo = null;
    private ConnectivityChangeReceiver connectivityChangeReceiver;

    //We set initial network info but use CONNECTIVITY_ACTION in this service
    static {
        // Runs on class load, so an event is posted even before the service has started.
        updateConnectivityInfo(App.get());
    }

    public static void start() {
        LOG.t("start()");
        Intent service = new Intent(App.get(), ConnectivityService.class);
        App.get().startService(service);
    }

    public static void stop() {
        LOG.t("stop()");
        Intent service = new Intent(App.get(), ConnectivityService.class);
        App.get().stopService(service);
    }

    @Deprecated
    public static ConnectivityInfo getCurrent() {
        LOG.t("getCurrent()");
        ConnectivityInfo info;
        if (currentInfo == null) {
            LOG.w("Current network info still null. Initialize beforehand.");
            // Fallback when no snapshot exists yet; takes a fresh one, which also posts an event.
            info = updateConnectivityInfo(App.get()).copy();
        } else {
            // Returns a copy so callers never hold the shared snapshot instance.
            info = currentInfo.copy();
        }

        return info;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LOG.i("onStartCommand()");

        init();

        // Asks the system to recreate the service after it is killed; onStartCommand then runs
        // again and re-registers the receiver.
        return START_STICKY;
    }

    private void init() {
        LOG.t("init()");
        initConnectivityChangeListener();
    }

    private void initConnectivityChangeListener() {
        LOG.t("initConnectivityChangeListener()");
        // Repeated start calls reach onStartCommand again; this check keeps one receiver per
        // service instance.
        if (connectivityChangeReceiver == null) {
            connectivityChangeReceiver = new ConnectivityChangeReceiver();
            connectivityChangeReceiver.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.t("onDestroy()");
        // Unregisters so the receiver does not outlive the service.
        unregisterConnectivityReceiver();
    }

    private void unregisterConnectivityReceiver() {
        LOG.t("unregisterConnectivityReceiver()");
        if (connectivityChangeReceiver != null) {
            connectivityChangeReceiver.unregister(this);
            connectivityChangeReceiver = null;
        }
    }

    private static ConnectivityInfo updateConnectivityInfo(Context context) {
        LOG.t("updateConnectivityInfo()");

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Connecting is reported only when not yet connected, so the two flags are never both
        // true. With no active network all four flags are false.
        boolean isConnected = (activeNetwork != null && activeNetwork.isConnected());
        boolean isConnecting = (!isConnected && activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        boolean isWifi = (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
        boolean isMobile = (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE);

        LOG.i("New network settings: \n" +
                "activeNetwork != null : " + (activeNetwork != null) + "\n" +
                "isConnected: " + isConnected + "\n" +
                "isConnecting: " + isConnecting + "\n" +
                "isInWifi: " + isWifi + "\n" +
                "isMobile: " + isMobile);

        // Chains the previous snapshot, whose own link the constructor then clears.
        currentInfo = new ConnectivityInfo(isMobile, isWifi, isConnecting, isConnected, currentInfo);

        LOG.d("send " + Events.ConnectivityChangedEvent.class.getSimpleName());
        Events.ConnectivityChangedEvent.create(currentInfo).post();

        return currentInfo;
    }

    private void executeConnectivityActions() {
        LOG.t("executeConnectivityActions()");
        // Reads the static snapshot, which onReceive has just refreshed.
        ConnectivityAction.executeAll(ConnectivityService.currentInfo);
    }

    private class ConnectivityChangeReceiver extends BroadcastReceiver {
        public void register(Context context) {
            context.registerReceiver(this, getFilter());
        }

        private void unregister(Context context) {
            try {
                context.unregisterReceiver(this);
            } catch (Exception e) {
                // Unregistering a receiver that is not registered throws, which is logged here
                // instead of escaping from onDestroy.
                Crashlytics.logException(e);
            }
        }

        private IntentFilter getFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.i("Connectivity changed!");

            // Updates first so the actions see the new state.
            updateConnectivityInfo(ConnectivityService.this);
            executeConnectivityActions();
        }
    }
}
