/*
 * Maps a push message's event id and sub event id to a fixed event object, and from that pair
 * derives the notification channel; events the user can switch off also carry a preference key.
 * getEvent searches a list of the nine event objects below for the pair, so (1, 6) gives
 * CommentUpVote with channel comm_notification_1_6, and (2, 2) gives null.
 */
package com.lanrotro.plantix.domain.notifications

/**
 * The community events a push notification tells of, by event id (1 posts, 2 followers) and sub
 * event id.
 */
sealed interface FcmEvent {
    val eventId: Int
    val subEventId: Int

    /**
     * The notification channel of the event, named as NotificationChannels names community channels.
     */
    val channelId: String
        get() = "comm_notification_${eventId}_$subEventId"

    companion object {
        /**
         * A getter, so the list is built anew on every call; each id pair must stay unique, since
         * getEvent returns the first match.
         */
        private val events: List<FcmEvent>
            get() = listOf(
                PostUpVote, PostAnswered, CommentReply, FollowerPosted, FollowerCommented,
                CommentUpVote, CommentMentioned, PostMentioned, NewFollower
            )

        /**
         * The event with these ids, or null for an unknown pair.
         */
        @JvmStatic
        fun getEvent(eventId: Int, subEventId: Int): FcmEvent? =
            events.firstOrNull { it.eventId == eventId && it.subEventId == subEventId }
    }
}

/**
 * Takes its key from UpVote, as CommentUpVote does.
 */
data object PostUpVote : FcmEvent, FcmEventNotificationPreference {
    override val preferenceKey = UpVote.preferenceKey
    override val eventId = 1
    override val subEventId = 1
}

data object PostAnswered : FcmEvent, FcmEventNotificationPreference {
    override val preferenceKey = "notify_post_answers"
    override val eventId = 1
    override val subEventId = 2
}

/**
 * Not an FcmEventNotificationPreference, so it has no preference key; CommentMentioned and
 * PostMentioned are the same.
 */
data object CommentReply : FcmEvent {
    override val eventId = 1
    override val subEventId = 3
}

data object FollowerPosted : FcmEvent, FcmEventNotificationPreference {
    override val preferenceKey = "notify_follower_post"
    override val eventId = 1
    override val subEventId = 4
}

data object FollowerCommented : FcmEvent, FcmEventNotificationPreference {
    override val preferenceKey = "notify_follower_comment"
    override val eventId = 1
    override val subEventId = 5
}

data object CommentUpVote : FcmEvent, FcmEventNotificationPreference {
    override val preferenceKey = UpVote.preferenceKey
    override val eventId = 1
    override val subEventId = 6
}

data object CommentMentioned : FcmEvent {
    override val eventId = 1
    override val subEventId = 7
}

data object PostMentioned : FcmEvent {
    override val eventId = 1
    override val subEventId = 8
}

/**
 * The only event with event id 2; its channel is comm_notification_2_1.
 */
data object NewFollower : FcmEvent, FcmEventNotificationPreference {
    override val preferenceKey = "notify_new_follower"
    override val eventId = 2
    override val subEventId = 1
}
