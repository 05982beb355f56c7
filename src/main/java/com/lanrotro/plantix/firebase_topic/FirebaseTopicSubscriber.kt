/*
 * Subscribes the device to named messaging topics and unsubscribes it from them.
 */
package com.lanrotro.plantix.firebase_topic

interface FirebaseTopicSubscriber {
    fun subscribe(topic: String)
    fun unsubscribe(topic: String)
}
