/*
 * Turns the open and dismiss actions of crop guide notifications into tracking events, and removes
 * posted guide notifications. cancelAll clears the per-crop notifications (tag is the crop host
 * key, id 301) and then the group summary (id 300), which are the tag and id pairs the worker
 * posts with.
 */
package com.lanrotro.plantix.repositories.calendar;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.library.Hosts;
import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.tracking.Firebase;

@Deprecated
public class CropAdvisoryEventNotification {

    public static class Handler implements NotificationReceiver.OnActionHandler {

        @Override
        public void onAction(int actionId, int notificationId, @Nullable Bundle data) {
            final String eventId;
            // A null bundle, a missing "extra_event_id" or an empty string skips tracking for any
            // action id and is reported instead.
            if (data != null && (eventId = data.getString("extra_event_id")) != null && !eventId.isEmpty()) {
                // Action id 0 is tracked as an open and 1 as a dismiss; any other id is ignored
                // without a report.
                if (actionId == 0) {
                    Bundle params = new Bundle();
                    params.putString("event_id", eventId);
                    Firebase.track("guide_open_notification", params);
                } else if (actionId == 1) {
                    Bundle params = new Bundle();
                    params.putString("event_id", eventId);
                    Firebase.track("guide_dismiss_notification", params);
                }
            } else {
                CaughtExceptionHandlerImpl .printAndReport(new IllegalArgumentException("Received crop guide event notification without event id."));
            }
        }
    }

    public static class GroupHandler implements  NotificationReceiver.OnActionHandler {

        @Override
        public void onAction(int actionId, int notificationId, @Nullable Bundle data) {
            // Uses the same action ids as the per-event handler, but the summary sends no data
            // bundle, so tracking gets no parameters.
            if (actionId == 0) {
                Firebase.track("guide_open_notification_group", null);
            } else if (actionId == 1) {
                Firebase.track("guide_dismiss_notification_group", null);
            }
        }
    }

    public static void cancelAll() {
        Context context = App.get();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        for (Hosts cropHosts : Hosts.allActive) {
            // Cancel all guide events tagged with the crop host key
            manager.cancel(cropHosts.key, 301);
        }
        // The summary is removed after the per-crop notifications, using the same tag string as
        // the worker's group key.
        manager.cancel("ngroup_guide_events", 300);
    }
}
