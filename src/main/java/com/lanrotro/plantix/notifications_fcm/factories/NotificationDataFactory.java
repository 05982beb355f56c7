/*
 * Base for the per-type notification factories. Each subclass parses a raw FCM data map into an
 * FcmNotificationEntity for storage, and later turns a NotificationHolder into a Data value with a
 * title, a text and the intent to execute. This class supplies the shared key validation and two
 * builders for intents that start MainActivity with further activity intents queued under
 * MainActivityStack.OPEN_ACTIVITIES.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.Intent;
import android.content.res.Resources;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.forum.post.details.activity.PostDetailsActivity;
import com.lanrotro.plantix.notifications.NotificationActivity;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.ArrayList;
import java.util.Map;

public abstract class NotificationDataFactory {

    /**
     * @param dataMap fcm data received.
     * @return Non null FcmNotification
     */
    public abstract FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException;

    public abstract Data createNotificationData(NotificationHolder notificationHolder, Resources resources);

    /**
     * Returns the value only if the key is present and the value is non-empty. A missing key
     * throws with a "must not be null" detail, while a key mapped to null is treated as empty and
     * throws "must not be empty". For example, {postKey: "p1"} with key postKey returns p1, and
     * {postKey: ""} throws.
     */
    public String getStringValue(Map<String, String> dataMap, String key) throws FcmMessageDataNotParsableException {
		if (!dataMap.containsKey(key)) {
			throw new FcmMessageDataNotParsableException(key, " must not be null! Value not found in map.");
		} else {
			String value = dataMap.get(key);
			if (value == null) {
				value = "";
			}
			if (value.isEmpty()) {
				throw new FcmMessageDataNotParsableException(key, " must not be empty");
			} else {
				return value;
			}
		}
	}

    /**
     * Immutable result of createNotificationData; toString shows the title and text but leaves out
     * the intent.
     */
    public static class Data {
        public final String title;
        public final String text;
        public final Intent executeIntent;

        public Data(final String title, final String text, final Intent executeIntent) {
            this.title = title;
            this.text = text;
            this.executeIntent = executeIntent;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Data{");
            sb.append("title='").append(title).append('\'');
            sb.append(", text='").append(text).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

	/**
	 * Builds a MainActivity intent whose queued list holds the notification screen first and then
	 * the post details screen for the holder's post key, in the order of the add calls.
	 */
	public final Intent openPostIntent(final NotificationHolder notificationHolder) {
		final ArrayList<Intent> extraActivities = new ArrayList<>();
		extraActivities.add(NotificationActivity.getShowIntent(App.get()));
		extraActivities.add(PostDetailsActivity.getStartIntent(App.get(), notificationHolder.getPostKey()));
		final Intent mainIntent = new Intent(App.get(), MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
		if (!extraActivities.isEmpty()) {
			mainIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, extraActivities);
		}
		return mainIntent;
	}

	/**
	 * Builds the same stack as openPostIntent, except that the post details intent also carries
	 * the holder's comment key under PostDetailsActivity.EXTRA_COMMENT_KEY.
	 */
	public final Intent openPostWithCommentIntent(final NotificationHolder notificationHolder) {
		final ArrayList<Intent> extraActivities = new ArrayList<>();
		extraActivities.add(NotificationActivity.getShowIntent(App.get()));
		final Intent postIntent = PostDetailsActivity.getStartIntent(App.get(), notificationHolder.getPostKey());
		postIntent.putExtra(PostDetailsActivity.EXTRA_COMMENT_KEY, notificationHolder.getCommentKey());
		extraActivities.add(postIntent);
		final Intent mainIntent = new Intent(App.get(), MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
		if (!extraActivities.isEmpty()) {
			mainIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, extraActivities);
		}
		return mainIntent;
	}

}
