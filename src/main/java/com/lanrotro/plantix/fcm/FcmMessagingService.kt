package com.lanrotro.plantix.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanrotro.plantix.community.fcm.CommunityMessageDispatcher
import com.lanrotro.plantix.community.fcm.CommunityMessageParser
import com.lanrotro.plantix.fcm.console.ConsoleMessageDispatcher
import com.lanrotro.plantix.remote_notification.NoddyNotificationHandler
import com.lanrotro.plantix.topics.TopicMessageHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Where Firebase Cloud Messaging delivers each push: a topic message ("/topics/<key>") goes to the
 * topic handler, one with a notification type to the noddy handler, a community one (flavors and an
 * event id) to the community dispatcher, any other (sent from the console) to the console dispatcher.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class FcmMessagingService : Hilt_FcmMessagingService() {

    @Inject
    lateinit var topicMessageHandler: TopicMessageHandler

    @Inject
    lateinit var noddyNotificationHandler: NoddyNotificationHandler

    @Inject
    lateinit var communityMessageDispatcher: CommunityMessageDispatcher

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from.orEmpty()
        val data = message.data
        when {
            from.startsWith(TOPIC_PREFIX) ->
                topicMessageHandler.onReceive(message.messageId?.hashCode() ?: 0, from.removePrefix(TOPIC_PREFIX), data)
            noddyNotificationHandler.isNoddyMessage(data) -> noddyNotificationHandler.onReceive(data)
            CommunityMessageParser.isCommunityMessage(data) -> communityMessageDispatcher.dispatch(message)
            else -> ConsoleMessageDispatcher().dispatch(message)
        }
    }

    private companion object {
        const val TOPIC_PREFIX = "/topics/"
    }
}
