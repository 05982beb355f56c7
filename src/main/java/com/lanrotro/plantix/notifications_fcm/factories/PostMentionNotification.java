/*
 * Handles a mention inside a post. The post key and title and the creator's name and id are
 * validated and stored. The notification puts the post title in its title and the creator's name
 * in its body, and tapping opens the post without a comment key.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.Map;

public class PostMentionNotification extends NotificationDataFactory {

    @Override
    public FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException {
		final String key_postKey = "postKey";
		final String key_postTitle = "postTitle";
		final String key_postCreatorName = "postCreatorName";
		final String key_postCreatorId = "postCreatorId";

		// All four keys must be present and non-empty; no comment key is read, so the stored
		// entity has none.
		String postKey = getStringValue(dataMap, key_postKey);
		String postTitle = getStringValue(dataMap, key_postTitle);
		String postCreatorName = getStringValue(dataMap, key_postCreatorName);
		String postCreatorId = getStringValue(dataMap, key_postCreatorId);

        FcmNotificationEntity fcmNotification = new FcmNotificationEntity();
        fcmNotification.title = postTitle;
        fcmNotification.postKey = postKey;
        fcmNotification.userName = postCreatorName;
        fcmNotification.userId = postCreatorId;
        return fcmNotification;
    }

    @Override
    public Data createNotificationData(NotificationHolder notificationHolder, Resources resources) {
        String title;
		String messageText;
		// Here the post title fills the title template and the creator's name fills the body
		// template.
		title = resources.getString(R.string.fcm_notification_eventId_1_sub_8_title, notificationHolder.getTitle());
        messageText = resources.getString(R.string.fcm_notification_eventId_1_sub_8_content, notificationHolder.getUserName());
        return new Data(title, messageText, openPostIntent(notificationHolder));
    }

}
