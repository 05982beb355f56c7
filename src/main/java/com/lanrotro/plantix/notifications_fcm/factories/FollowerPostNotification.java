/*
 * Handles a new post from a followed user. The post key, title, creator id and creator name are
 * validated and stored. The notification shows the creator in the title and the post title as the
 * body, and tapping opens that post.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.Map;

public class FollowerPostNotification extends NotificationDataFactory {

	@Override
	public FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException {
		final String key_postKey = "postKey";
		final String key_postTitle = "postTitle";
		final String key_postCreatorId = "postCreatorId";
		final String key_postCreatorName = "postCreatorName";

		// Four keys are required, all about the post and its creator; no comment key is read or
		// stored, and the intent below does not use one.
		String postKey = getStringValue(dataMap, key_postKey);
		String postTitle = getStringValue(dataMap, key_postTitle);
		String postCreatorId = getStringValue(dataMap, key_postCreatorId);
		String postCreatorName = getStringValue(dataMap, key_postCreatorName);
		FcmNotificationEntity fcmNotification = new FcmNotificationEntity();
		fcmNotification.title = postTitle;
		fcmNotification.postKey = postKey;
		fcmNotification.userId = postCreatorId;
		fcmNotification.userName = postCreatorName;
		return fcmNotification;
	}

	@Override
	public Data createNotificationData(NotificationHolder notificationHolder, Resources resources) {
		// The creator's name goes into the title, and the post title becomes the body unchanged.
		String title = resources.getString(R.string.fcm_notification_eventId_1_sub_4_title, notificationHolder.getUserName());
		String messageText = notificationHolder.getTitle();
		return new Data(title, messageText, openPostIntent(notificationHolder));
	}
}
