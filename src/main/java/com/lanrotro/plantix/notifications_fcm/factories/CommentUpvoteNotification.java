/*
 * Handles an upvote on a comment. Six values from the data map, including the comment text, are
 * validated and stored in an FcmNotificationEntity. When shown, the stored comment text is
 * shortened and combined with the upvoter's name in the body. Tapping opens the post with the
 * comment key attached.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.Map;

public class CommentUpvoteNotification extends NotificationDataFactory {
    @Override
    public FcmNotificationEntity createDatabaseEntity(Map<String, String> dataMap) throws FcmMessageDataNotParsableException {
		final String key_postKey = "postKey";
		final String key_postTitle = "postTitle";
		final String key_commentText = "commentText";
		final String key_commentId = "commentId";
		final String key_upvoterId = "upvoterId";
		final String key_upvoterName = "upvoterName";

		// All six keys are required. The comment text is kept in the entity's text field so the
		// notification can quote it later.
		String postKey = getStringValue(dataMap, key_postKey);
		String postTitle = getStringValue(dataMap, key_postTitle);
		String commentKey = getStringValue(dataMap, key_commentId);
		String commentText = getStringValue(dataMap, key_commentText);
		String upvoterId = getStringValue(dataMap, key_upvoterId);
		String upvoterName = getStringValue(dataMap, key_upvoterName);
        FcmNotificationEntity fcmNotification = new FcmNotificationEntity();
        fcmNotification.title = postTitle;
        fcmNotification.postKey = postKey;
        fcmNotification.text = commentText;
        fcmNotification.commentKey = commentKey;
        fcmNotification.userId = upvoterId;
        fcmNotification.userName = upvoterName;
        return fcmNotification;
    }

    @Override
    public Data createNotificationData(NotificationHolder notificationHolder, Resources resources) {
        String title;
        String messageText;
        String commentText = notificationHolder.getText();
        // Shorten long comment texts for the notification
        if (commentText.length() > 30) {
            commentText = commentText.substring(0, 26) + "…";
        }

        final String upvoterName = notificationHolder.getUserName();
        title = resources.getString(R.string.fcm_notification_eventId_1_sub_1_title);
        // The upvoter's name and the possibly shortened comment fill the body template in that
        // order.
        messageText = resources.getString(R.string.fcm_notification_eventId_1_sub_6_content, upvoterName, commentText);
        return new Data(title, messageText, openPostWithCommentIntent(notificationHolder));
    }
}
