/*
 * Turns the string map of an FCM push message, plus a receive timestamp, into an
 * FcmNotificationEntity. The numeric eventId and subEventId are read first and resolved to an
 * FcmEvent, and that event decides which payload keys fill the entity's user, post, comment and
 * text fields. Every key a branch reads is required. A missing or blank value throws
 * FcmMessageDataNotParsableException, an unknown id pair throws NoSuchNotificationException, and a
 * non-numeric id throws NumberFormatException.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity
import com.lanrotro.plantix.notifications_fcm.exceptions.FcmMessageDataNotParsableException
import com.lanrotro.plantix.notifications_fcm.exceptions.NoSuchNotificationException
import com.lanrotro.plantix.domain.notifications.CommentMentioned
import com.lanrotro.plantix.domain.notifications.CommentReply
import com.lanrotro.plantix.domain.notifications.CommentUpVote
import com.lanrotro.plantix.domain.notifications.FcmEvent
import com.lanrotro.plantix.domain.notifications.FollowerCommented
import com.lanrotro.plantix.domain.notifications.FollowerPosted
import com.lanrotro.plantix.domain.notifications.NewFollower
import com.lanrotro.plantix.domain.notifications.PostAnswered
import com.lanrotro.plantix.domain.notifications.PostMentioned
import com.lanrotro.plantix.domain.notifications.PostUpVote

internal object FcmNotificationRemoteMessageDataMapper {

    @JvmStatic
    @Throws(FcmMessageDataNotParsableException::class, NoSuchNotificationException::class)
    fun map(remoteMessageData: Map<String, String>, timestamp: Long): FcmNotificationEntity {
        // If eventId fails, the method throws before subEventId is read. A value such as "3a"
        // passes getString but throws NumberFormatException in toInt.
        val eventId = getInt(remoteMessageData, "eventId")
        val subEventId = getInt(remoteMessageData, "subEventId")
        // getEvent returns null for an id pair it does not know, and that null becomes
        // NoSuchNotificationException carrying both ids.
        val event = FcmEvent.getEvent(eventId, subEventId)
            ?: throw NoSuchNotificationException(eventId,subEventId)

        // This when is an expression with no else branch, so it compiles only while it covers
        // every FcmEvent case. A new event type therefore needs its own branch here.
        return when(event) {
            // Any of the five payload keys missing or blank aborts the whole mapping. text is not
            // passed, so it keeps whatever default the entity constructor gives it.
            CommentMentioned -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "commenterId"),
                userName = getString(remoteMessageData, "commenterName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                commentKey = getString(remoteMessageData, "commentId"),
                createdAt = timestamp
            )
            // Reads exactly the same keys as CommentMentioned, so a reply payload must carry a
            // commentId too.
            CommentReply -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "commenterId"),
                userName = getString(remoteMessageData, "commenterName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                commentKey = getString(remoteMessageData, "commentId"),
                createdAt = timestamp
            )
            // The user fields come from the upvoter keys, and this is one of the two branches that
            // also require commentText.
            CommentUpVote -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "upvoterId"),
                userName = getString(remoteMessageData, "upvoterName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                commentKey = getString(remoteMessageData, "commentId"),
                text = getString(remoteMessageData, "commentText"),
                createdAt = timestamp
            )
            // Same keys as CommentUpVote, except the user is the commenter rather than the
            // upvoter.
            FollowerCommented -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "commenterId"),
                userName = getString(remoteMessageData, "commenterName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                commentKey = getString(remoteMessageData, "commentId"),
                text = getString(remoteMessageData, "commentText"),
                createdAt = timestamp
            )
            // The user fields come from the post creator keys. No comment fields are read, so a
            // payload without commentId still maps.
            FollowerPosted -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "postCreatorId"),
                userName = getString(remoteMessageData, "postCreatorName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                createdAt = timestamp
            )
            // Only the follower id and name are required here, and post, title and comment fields
            // are left unset.
            NewFollower -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "followerId"),
                userName = getString(remoteMessageData, "followerName"),
                createdAt = timestamp
            )
            // Reads the same key set as CommentMentioned and CommentReply.
            PostAnswered -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "commenterId"),
                userName = getString(remoteMessageData, "commenterName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                commentKey = getString(remoteMessageData, "commentId"),
                createdAt = timestamp
            )
            // Reads the same keys as FollowerPosted, with the post creator as the user.
            PostMentioned -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "postCreatorId"),
                userName = getString(remoteMessageData, "postCreatorName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                createdAt = timestamp
            )
            // The user fields come from the upvoter keys, but no commentId or commentText is
            // needed.
            PostUpVote -> FcmNotificationEntity(
                eventId = eventId,
                subEventId = subEventId,
                userId = getString(remoteMessageData, "upvoterId"),
                userName = getString(remoteMessageData, "upvoterName"),
                postKey = getString(remoteMessageData, "postKey"),
                title = getString(remoteMessageData, "postTitle"),
                createdAt = timestamp
            )
        }
    }

    /**
     * Two separate failures share one exception type: "must not be null" when the key is absent,
     * and "must not be empty" when the value is blank, e.g. "  ". A value that passes is returned
     * as is, without trimming.
     */
    @Throws(FcmMessageDataNotParsableException::class)
    internal fun getString(data: Map<String, String>, key: String): String {
        return (data[key] ?: throw FcmMessageDataNotParsableException(key, " must not be null! Value not found in map."))
        .takeIf { it.isNotBlank() }
        ?: throw FcmMessageDataNotParsableException(key, " must not be empty")

    }

    /**
     * Missing or blank values fail inside getString first. The untrimmed value then goes to toInt,
     * so "12" gives 12 while " 12" throws NumberFormatException.
     */
    @Throws(NumberFormatException::class, FcmMessageDataNotParsableException::class)
    internal fun getInt(data: Map<String, String>, key: String): Int = getString(data, key).toInt()
}
