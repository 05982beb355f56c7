/*
 * Handles a mention inside a comment. createDatabaseEntity validates the incoming data map and
 * copies its values into an FcmNotificationEntity. createNotificationData later turns the stored
 * holder into a fixed title, a message naming the commenter, and an intent that opens the post
 * with the comment key attached.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.Map;

public class CommentMentionNotification extends NotificationDataFactory {

    @Override
    public FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException {
		final String key_postKey = "postKey";
		final String key_postTitle = "postTitle";
		final String key_commentId = "commentId";
		final String key_commenterId = "commenterId";
		final String key_commenterName = "commenterName";

		// Keys are checked in this order, so the first missing or empty one stops parsing and is
		// the key named in the exception. The post title is required and stored even though this
		// notification's text does not show it.
		String postKey = getStringValue(dataMap, key_postKey);
		String postTitle = getStringValue(dataMap, key_postTitle);
		String commentKey = getStringValue(dataMap, key_commentId);
		String commentAuthorId = getStringValue(dataMap, key_commenterId);
		String commentAuthorName = getStringValue(dataMap, key_commenterName);

        FcmNotificationEntity fcmNotification = new FcmNotificationEntity();
        fcmNotification.title = postTitle;
        fcmNotification.postKey = postKey;
        fcmNotification.commentKey = commentKey;
        fcmNotification.userId = commentAuthorId;
        fcmNotification.userName = commentAuthorName;
        return fcmNotification;
    }

    @Override
    public Data createNotificationData(NotificationHolder notificationHolder, Resources resources) {
        String title;
		String messageText;
		title = resources.getString(R.string.fcm_notification_eventId_1_sub_7_title);
		messageText = resources.getString(R.string.fcm_notification_eventId_1_sub_7_content, notificationHolder.getUserName());
        // The intent carries both the post key and the comment key stored above.
        return new Data(title, messageText, openPostWithCommentIntent(notificationHolder));
    }


}
