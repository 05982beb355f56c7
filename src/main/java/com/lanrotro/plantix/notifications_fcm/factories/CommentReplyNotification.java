/*
 * Handles a reply in a conversation. The data map is validated into an FcmNotificationEntity for
 * storage. The stored holder then yields a title naming the commenter, a body quoting the post
 * title, and an intent that opens the post with the comment key attached.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.Map;

public class CommentReplyNotification extends NotificationDataFactory {

    @Override
    public FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException {
		final String key_postKey = "postKey";
		final String key_postTitle = "postTitle";
		final String key_commentId = "commentId";
		final String key_commenterId = "commenterId";
		final String key_commenterName = "commenterName";

		// Every key must be present and non-empty; the first one that fails stops parsing and is
		// named in the FcmMessageDataNotParsableException.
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
		// Unlike the mention case, the user name fills the title template and the post title fills
		// the body template.
		title = resources.getString(R.string.fcm_notification_eventId_1_sub_3_title, notificationHolder.getUserName());
		messageText = resources.getString(R.string.fcm_notification_eventId_1_sub_3_content, notificationHolder.getTitle());
        return new Data(title, messageText, openPostWithCommentIntent(notificationHolder));
    }
}
