/*
 * Handles a new follower. Only the follower's id and name are parsed and stored, so the entity's
 * post fields stay unset. The notification names the follower and starts the main screen with only
 * the notification screen queued after it, opening no post.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.Intent;
import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications.NotificationActivity;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.ArrayList;
import java.util.Map;

public class FollowerNewNotification extends NotificationDataFactory {
    @Override
    public FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException {
		final String key_followerId = "followerId";
		final String key_followerName = "followerName";

		// Both keys must be present and non-empty; if followerId fails, followerName is never
		// read.
		String followerId = getStringValue(dataMap, key_followerId);
		String followerName = getStringValue(dataMap, key_followerName);

        FcmNotificationEntity fcmNotification = new FcmNotificationEntity();
        fcmNotification.userId = followerId;
        fcmNotification.userName = followerName;
        return fcmNotification;
    }

    @Override
    public Data createNotificationData(NotificationHolder notificationHolder, Resources resources) {
        String title;
		String messageText;
		title = resources.getString(R.string.fcm_notification_eventId_2_sub_1_title);
		messageText = resources.getString(R.string.fcm_notification_eventId_2_sub_1_content, notificationHolder.getUserName());
		// Unlike openPostIntent, the queued list holds just the notification screen intent, so no
		// post screen is opened.
		final ArrayList<Intent> extraActivities = new ArrayList<>();
		extraActivities.add(NotificationActivity.getShowIntent(App.get()));
        final Intent mainIntent = new Intent(App.get(), MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
        if (!extraActivities.isEmpty()) {
            mainIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, extraActivities);
        }
        return new Data(title, messageText, mainIntent);
    }
}
