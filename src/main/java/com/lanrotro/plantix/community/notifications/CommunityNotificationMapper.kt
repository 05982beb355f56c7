/*
 * Turns a received community push payload into a displayable notification, or into null when the
 * payload lacks a field that the chosen text needs. map picks one builder per event type. Each
 * builder first rejects a missing user name, title or text by logging an error and returning null.
 * It then formats a title and body from string resources and chooses the tap intent: post details
 * when a post key exists, otherwise the notifications list, which is also logged. Every result
 * copies the holder's id and event and gets its channel name from getChannelName, so the builders
 * share no state beyond the constructor's collaborators.
 */
package com.lanrotro.plantix.community.notifications

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.domain.notifications.CommentMentioned
import com.lanrotro.plantix.domain.notifications.CommentReply
import com.lanrotro.plantix.domain.notifications.CommentUpVote
import com.lanrotro.plantix.domain.notifications.FollowerCommented
import com.lanrotro.plantix.domain.notifications.FollowerPosted
import com.lanrotro.plantix.domain.notifications.NewFollower
import com.lanrotro.plantix.domain.notifications.NotificationHolder
import com.lanrotro.plantix.domain.notifications.PostAnswered
import com.lanrotro.plantix.domain.notifications.PostMentioned
import com.lanrotro.plantix.domain.notifications.PostUpVote
import com.lanrotro.plantix.res.R
import timber.log.Timber

/**
 * Holds no mutable state, so one instance can map any number of holders. Context is used only to
 * build navigation intents, and resources only to format strings.
 */
class CommunityNotificationMapper(
    val context: Context,
    val resources: Resources,
    val navigation: CommunityNotificationNavigation,
    val notificationChannels: NotificationChannels,
) {

    /**
     * Maps a [NotificationHolder] to a [CommunityNotification]. Uses the fcm event to determine the
     * notification content.
     */
    fun map(notificationHolder: NotificationHolder): CommunityNotification? {
        // The when has no else branch, so as an expression it must cover every value of the event
        // type for the code to compile, and each new event needs its own builder here.
        return when (notificationHolder.fcmEvent) {
            NewFollower -> createNewFollowerNote(notificationHolder)
            CommentMentioned -> createCommentMentionedNote(notificationHolder)
            CommentReply -> createCommentReplyNote(notificationHolder)
            CommentUpVote -> createCommentUpVoteNote(notificationHolder)
            FollowerCommented -> createFollowerCommentedNote(notificationHolder)
            FollowerPosted -> createFollowerPostedNote(notificationHolder)
            PostAnswered -> createPostAnsweredNote(notificationHolder)
            PostMentioned -> createPostMentionedNote(notificationHolder)
            PostUpVote -> createPostUpvoteNote(notificationHolder)
        }
    }

    /**
     * Needs only the user name and never reads the post key, so a new-follower notification always
     * opens the notifications list.
     */
    fun createNewFollowerNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }

        val title = resources.getString(R.string.fcm_notification_eventId_2_sub_1_title)
        val text = resources.getString(
            R.string.fcm_notification_eventId_2_sub_1_content,
            notificationHolder.userName
        )

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = text,
            navIntent = navigation.getNavIntentToNotifications(context),
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * Needs only the user name. The comment key is passed through as the thread key, null or not,
     * so the details screen can target the mentioned thread.
     */
    fun createCommentMentionedNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }

        val title = resources.getString(R.string.fcm_notification_eventId_1_sub_7_title)
        val text = resources.getString(
            R.string.fcm_notification_eventId_1_sub_7_content,
            notificationHolder.userName
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = notificationHolder.commentKey
            )
        } else {
            // A missing post key downgrades the tap target instead of dropping the notification,
            // unlike a missing name or text, which makes the builder return null.
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = text,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * Needs both the user name and the holder's title. The name is formatted into the notification
     * title and the holder's title into the body.
     */
    fun createCommentReplyNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }
        if (notificationHolder.title == null) {
            Timber.e(IllegalStateException("Title for notification is null."))
            return null
        }

        val title = resources.getString(
            R.string.fcm_notification_eventId_1_sub_3_title,
            notificationHolder.userName
        )
        val text = resources.getString(
            R.string.fcm_notification_eventId_1_sub_3_content,
            notificationHolder.title
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = notificationHolder.commentKey
            )
        } else {
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = text,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * Needs the user name and the holder's text. The text is shortened before it is formatted into
     * the body after the name.
     */
    fun createCommentUpVoteNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }
        val holderText = notificationHolder.text
        if (holderText == null) {
            Timber.e(IllegalStateException("Text for notification is null."))
            return null
        }
        // Shorten long comment texts with an ellipsis.
        val text = holderText.let {
            // Strings up to 30 characters pass unchanged. A 31-character text keeps its first 26
            // characters plus the ellipsis, giving 27 characters.
            if (it.length > 30) {
                "${it.substring(0, 26)}…"
            } else it
        }

        // This title resource is the same one used by createPostUpvoteNote, while the body
        // resource is specific to this builder.
        val title = resources.getString(R.string.fcm_notification_eventId_1_sub_1_title)
        val body = resources.getString(
            R.string.fcm_notification_eventId_1_sub_6_content,
            notificationHolder.userName,
            text
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = notificationHolder.commentKey
            )
        } else {
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = body,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * The holder's text becomes the body as is, without the shortening used for comment upvotes.
     * The user name goes only into the title.
     */
    fun createFollowerCommentedNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }
        val body = notificationHolder.text
        if (body == null) {
            Timber.e(IllegalStateException("Text for notification is null."))
            return null
        }

        val title = resources.getString(
            R.string.fcm_notification_eventId_1_sub_5_title,
            notificationHolder.userName,
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = notificationHolder.commentKey
            )
        } else {
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = body,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * The holder's title becomes the notification body, and the user name is formatted into the
     * notification title.
     */
    fun createFollowerPostedNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }
        val text = notificationHolder.title
        if (text == null) {
            Timber.e(IllegalStateException("Title for notification is null."))
            return null
        }

        val title = resources.getString(
            R.string.fcm_notification_eventId_1_sub_4_title,
            notificationHolder.userName,
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            // The thread key is fixed to null here, so the post opens without targeting a thread
            // even when the holder carries a comment key.
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = null
            )
        } else {
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = text,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * The title is checked before the user name, so when both are missing only the title error is
     * logged. The body format receives the title first and the name second, and this order has to
     * match the placeholders in the resource.
     */
    fun createPostAnsweredNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.title == null) {
            Timber.e(IllegalStateException("Title for notification is null."))
            return null
        }
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }

        val title = resources.getString(R.string.fcm_notification_eventId_1_sub_2_title)
        val text = resources.getString(
            R.string.fcm_notification_eventId_1_sub_2_content,
            notificationHolder.title,
            notificationHolder.userName
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = notificationHolder.commentKey
            )
        } else {
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = text,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * The holder's title is formatted into the notification title and the user name into the body.
     * Tapping opens the post with no thread key.
     */
    fun createPostMentionedNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.title == null) {
            Timber.e(IllegalStateException("Title for notification is null."))
            return null
        }
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }

        val title = resources.getString(
            R.string.fcm_notification_eventId_1_sub_8_title,
            notificationHolder.title
        )
        val text = resources.getString(
            R.string.fcm_notification_eventId_1_sub_8_content,
            notificationHolder.userName
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = null,
            )
        } else {
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = text,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * The body format receives the name first and the title second. Tapping opens the post with no
     * thread key.
     */
    fun createPostUpvoteNote(notificationHolder: NotificationHolder): CommunityNotification? {
        if (notificationHolder.title == null) {
            Timber.e(IllegalStateException("Title for notification is null."))
            return null
        }
        if (notificationHolder.userName == null) {
            Timber.e(IllegalStateException("User name for notification is null."))
            return null
        }

        val title = resources.getString(R.string.fcm_notification_eventId_1_sub_1_title)
        val text = resources.getString(
            R.string.fcm_notification_eventId_1_sub_1_content,
            notificationHolder.userName,
            notificationHolder.title
        )

        val postKey = notificationHolder.postKey
        val intent: Intent = if (postKey != null) {
            navigation.getNavIntentToPostDetails(
                context = context,
                postKey = postKey,
                threadKey = null,
            )
        } else {
            Timber.e(IllegalStateException("Post key is null for fcm notification."))
            navigation.getNavIntentToNotifications(context)
        }

        return CommunityNotification(
            id = notificationHolder.id,
            title = title,
            text = text,
            navIntent = intent,
            event = notificationHolder.fcmEvent,
            channelName = getChannelName(notificationHolder)
        )
    }

    /**
     * The channel depends only on the event's id and sub-event id, so every notification of the
     * same event type goes to the same channel.
     */
    fun getChannelName(notificationHolder: NotificationHolder): String {
        return notificationChannels.getCommunityChannelNameFromEventIds(
            notificationHolder.fcmEvent.eventId,
            notificationHolder.fcmEvent.subEventId
        )
    }
}
