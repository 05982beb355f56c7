/*
 * Reacts to actions on a pathogen alert notification by passing an event name and the pathogen's
 * id to Firebase.track.
 */
package com.lanrotro.plantix.library.notification;

import android.os.Bundle;

import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.tracking.Firebase;

public final class PathogenAlertNotification {
    public static class Handler implements NotificationReceiver.OnActionHandler {

        @Override
        public void onAction(int requestCode, int notificationId, Bundle extras) {
            // Actions without a pathogen_id extra are ignored. Request code 1 tracks a dismiss and 0
            // tracks a click; any other code does nothing.
            if (extras != null && extras.containsKey("pathogen_id")) {
                // containsKey rules out a missing key, but a value stored under another type reads
                // as 0, the default of Bundle.getInt.
                int pathogenId = extras.getInt("pathogen_id");
                switch (requestCode) {
                    // Notification dismissed
                    case 1: {
                        // A new bundle carries only pathogen_id and none of the other notification
                        // extras.
                        Bundle trackingBundle = new Bundle();
                        trackingBundle.putInt("pathogen_id", pathogenId);
                        Firebase.track("pathogen_alert_dismiss_notification", trackingBundle);
                        break;
                    }
                    // Notification clicked
                    case 0: {
                        Bundle trackingBundle = new Bundle();
                        trackingBundle.putInt("pathogen_id", pathogenId);
                        Firebase.track("pathogen_alert_open_notification", trackingBundle);
                        break;
                    }
                }
            }
        }
    }
}
