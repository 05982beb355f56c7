/*
 * Maps one notification item to its displayed title, text and icon by switching on the item's
 * event type. Each branch picks a drawable, reads localized strings from the given Context and
 * fills their placeholders from the item's userName, title or text. The three values are then
 * packed into a NotificationItemPresenter. Unlike the group mapping, this has no throwing fallback
 * branch.
 */
package com.lanrotro.plantix.notifications.delegate

import android.content.Context
import com.lanrotro.plantix.core.util.StringUtils
import com.lanrotro.plantix.domain.notifications.CommentMentioned
import com.lanrotro.plantix.domain.notifications.CommentReply
import com.lanrotro.plantix.domain.notifications.CommentUpVote
import com.lanrotro.plantix.domain.notifications.FollowerCommented
import com.lanrotro.plantix.domain.notifications.FollowerPosted
import com.lanrotro.plantix.domain.notifications.NewFollower
import com.lanrotro.plantix.domain.notifications.PostAnswered
import com.lanrotro.plantix.domain.notifications.PostMentioned
import com.lanrotro.plantix.domain.notifications.PostUpVote
import com.lanrotro.plantix.notifications.R.drawable
import com.lanrotro.plantix.notifications.models.NotificationItem
import com.lanrotro.plantix.res.R.string

object NotificationItemPresentation {

    @JvmStatic
    fun get(
        notificationItem: NotificationItem,
        context: Context
    ): NotificationItemPresenter {
        val text: CharSequence
        val icon: Int
        val title: CharSequence
        // With no else branch, the vals below are definitely assigned only if these cases cover
        // every fcmEvent value, so a new event value needs its own branch here to compile.
        when (notificationItem.fcmEvent) {
            PostUpVote -> {
                icon = drawable.ic_notification_vote_up
                title = context.getString(string.fcm_notification_eventId_1_sub_1_title)
                text = context.getString(
                    string.fcm_notification_eventId_1_sub_1_content,
                    notificationItem.userName,
                    notificationItem.title
                )
            }

            // Arguments go title first, then user name, the reverse of PostUpVote, and must match
            // the placeholder order of this string.
            PostAnswered -> {
                icon = drawable.ic_notification_bubble_user
                title = context.getString(string.fcm_notification_eventId_1_sub_2_title)
                text = context.getString(
                    string.fcm_notification_eventId_1_sub_2_content,
                    notificationItem.title,
                    notificationItem.userName
                )
            }

            // Here the user name goes into the title, while the text carries the item's title.
            CommentReply -> {
                icon = drawable.ic_notification_bubble_user
                title = context.getString(
                    string.fcm_notification_eventId_1_sub_3_title,
                    notificationItem.userName
                )
                text = context.getString(
                    string.fcm_notification_eventId_1_sub_3_content,
                    notificationItem.title
                )
            }

            FollowerPosted -> {
                icon = drawable.ic_notification_following
                title = context.getString(
                    string.fcm_notification_eventId_1_sub_4_title,
                    notificationItem.userName
                )
                // The item's title is shown as is, without a format string.
                text = notificationItem.title
            }

            FollowerCommented -> {
                icon = drawable.ic_notification_comment_following
                title = context.getString(
                    string.fcm_notification_eventId_1_sub_5_title,
                    notificationItem.userName
                )
                // The item's own text is shown directly as the body.
                text = notificationItem.text
            }

            CommentUpVote -> {
                icon = drawable.ic_notification_vote_up
                // Reuses the PostUpVote title resource, but its content string is separate.
                title = context.getString(string.fcm_notification_eventId_1_sub_1_title)
                text = context.getString(
                    string.fcm_notification_eventId_1_sub_6_content,
                    notificationItem.userName,
                    StringUtils.ellipsisTextOnEnd(notificationItem.text, 30)
                )
            }

            CommentMentioned -> {
                icon = drawable.ic_notification_bubble_user
                title = context.getString(string.fcm_notification_eventId_1_sub_7_title)
                // Only the user name is used; the item's title and text are not shown for this
                // event.
                text = context.getString(
                    string.fcm_notification_eventId_1_sub_7_content,
                    notificationItem.userName
                )
            }

            PostMentioned -> {
                icon = drawable.ic_notification_bubble_user
                // The item's title fills the title placeholder and the user name fills the text.
                title = context.getString(
                    string.fcm_notification_eventId_1_sub_8_title,
                    notificationItem.title
                )
                text = context.getString(
                    string.fcm_notification_eventId_1_sub_8_content,
                    notificationItem.userName
                )
            }

            NewFollower -> {
                icon = drawable.ic_notification_star_follower
                // Uses the eventId_2 resources, and only the user name is formatted in.
                title = context.getString(string.fcm_notification_eventId_2_sub_1_title)
                text = context.getString(
                    string.fcm_notification_eventId_2_sub_1_content,
                    notificationItem.userName
                )
            }
        }
        // Strings are read from the Context on every call, so the result follows that Context's
        // current locale.
        return NotificationItemPresenter(
            title = title,
            text = text,
            icon = icon,
        )
    }
}
