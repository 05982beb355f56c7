// Stand-in for FirebaseInstanceIdService (removed from com.google.firebase:firebase-iid before the served
// versions; the rest of firebase-iid is served). Starting the service asks it to check the token:
// onTokenRefresh() runs, then the service stops.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
