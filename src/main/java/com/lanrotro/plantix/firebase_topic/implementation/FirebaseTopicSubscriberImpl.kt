/*
 * Passes each topic subscription change straight to the injected FirebaseMessaging instance. The
 * returned tasks are not observed, so callers get no completion or failure signal.
 */
package com.lanrotro.plantix.firebase_topic.implementation

import com.google.firebase.messaging.FirebaseMessaging
import com.lanrotro.plantix.firebase_topic.FirebaseTopicSubscriber

class FirebaseTopicSubscriberImpl(private val messaging: FirebaseMessaging) :
    FirebaseTopicSubscriber {

    override fun subscribe(topic: String) {
        messaging.subscribeToTopic(topic)
    }

    override fun unsubscribe(topic: String) {
        messaging.unsubscribeFromTopic(topic)
    }
}
