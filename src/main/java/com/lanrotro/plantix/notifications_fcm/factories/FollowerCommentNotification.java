/*
 * Handles a new comment from a followed user. The data map is validated and stored, including the
 * comment text. When shown, the title names the commenter, the body is the stored comment text as
 * it is, and the intent opens the post with the comment key attached.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.Map;

public class FollowerCommentNotification extends NotificationDataFactory {

    @Override
    public FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException {
		final String key_postKey = "postKey";
		final String key_postTitle = "postTitle";
		final String key_commentId = "commentId";
		final String key_commentText = "commentText";
		final String key_commenterId = "commenterId";
		final String key_commenterName = "commenterName";

		String postKey = getStringValue(dataMap, key_postKey);
		String postTitle = getStringValue(dataMap, key_postTitle);
		String commentKey = getStringValue(dataMap, key_commentId);
		// The comment text is required here and later becomes the message body verbatim, with no
		// shortening.
		String commentText = getStringValue(dataMap, key_commentText);
		String commentAuthorId = getStringValue(dataMap, key_commenterId);
		String commentAuthorName = getStringValue(dataMap, key_commenterName);

        FcmNotificationEntity fcmNotification = new FcmNotificationEntity();
        fcmNotification.title = postTitle;
        fcmNotification.text = commentText;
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
		// String.format applies the default locale to the resource template and then inserts the
		// commenter's name.
		title = String.format(resources.getString(R.string.fcm_notification_eventId_1_sub_5_title), notificationHolder.getUserName());
		messageText = notificationHolder.getText();
        return new Data(title, messageText, openPostWithCommentIntent(notificationHolder));
    }
}
