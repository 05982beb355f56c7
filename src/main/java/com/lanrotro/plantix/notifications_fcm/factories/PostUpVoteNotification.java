/*
 * Turns an upvote push message into a database entity and a displayable notification. The entity
 * is filled from four string fields of the raw data, with upvoterId and upvoterName landing in the
 * generic userId and userName fields. createNotificationData then reads the user name and title
 * from the holder and adds an intent that opens the post.
 */
package com.lanrotro.plantix.notifications_fcm.factories;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException;

import java.util.Map;

/**
 * Creates the notification data and the entry for the database for a user upvote on the post.
 */

public class PostUpVoteNotification extends NotificationDataFactory {

    @Override
    public FcmNotificationEntity createDatabaseEntity(Map<String, String> rawFcmData) throws FcmMessageDataNotParsableException {
        final String postKey = getStringValue(rawFcmData, "postKey");
        final String postTitle = getStringValue(rawFcmData, "postTitle");
        final String senderKey = getStringValue(rawFcmData, "upvoterId");
        final String senderName = getStringValue(rawFcmData, "upvoterName");

        FcmNotificationEntity notificationEntity = new FcmNotificationEntity();
        notificationEntity.title = postTitle;
        notificationEntity.postKey = postKey;
        notificationEntity.userId = senderKey;
        notificationEntity.userName = senderName;
        return notificationEntity;
    }

    @Override
    public Data createNotificationData(NotificationHolder notificationHolder, Resources res) {
        String postTitle = notificationHolder.getTitle();
        String notificationTitle = res.getString(R.string.fcm_notification_eventId_1_sub_1_title);
        // The content string takes the upvoter name first and the post title second; swapping
        // these arguments would swap them in the text.
        String content = res.getString(R.string.fcm_notification_eventId_1_sub_1_content, notificationHolder.getUserName(), postTitle);

        return new Data(notificationTitle, content, openPostIntent(notificationHolder));
    }
}
