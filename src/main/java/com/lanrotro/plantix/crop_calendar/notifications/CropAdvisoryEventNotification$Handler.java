/*
 * Handles actions on crop advisory event notifications by sending a tracking event. It reads the
 * event id and crop key from the extras and tracks only when both are present. It sends an open or
 * dismiss event that carries both ids.
 */
package com.lanrotro.plantix.crop_calendar.notifications;

import android.os.Bundle;

import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.tracking.Firebase;

public class CropAdvisoryEventNotification$Handler implements NotificationReceiver.OnActionHandler {

    @Override
    public void onAction(int action, int notificationId, Bundle extra) {
        if (extra != null) {
            String eventId = extra.getString("extra_event_id");
            String cropKey = extra.getString("extra_crop_key");
            // If either value is missing, tracking is skipped. Action codes other than 0 and 1 are
            // ignored.
            if (eventId != null && cropKey != null) {
                // 0 = notification opened, 1 = notification dismissed
                if (action == 0) {
                    // A fresh bundle per event carries the crop key as crop_id and the event id as
                    // event_id.
                    Bundle trackBundle = new Bundle();
                    trackBundle.putString("crop_id", cropKey);
                    trackBundle.putString("event_id", eventId);
                    Firebase.track("crop_topic_open_notification", trackBundle);
                } else if (action == 1) {
                    Bundle trackBundle = new Bundle();
                    trackBundle.putString("crop_id", cropKey);
                    trackBundle.putString("event_id", eventId);
                    Firebase.track("crop_topic_dismiss_notification", trackBundle);
                }
            }
        }
    }

}
