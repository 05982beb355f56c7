/*
 * Contract for handling a topic message: the key selects the handling and the map carries the
 * payload.
 */
package com.lanrotro.plantix.topics

interface TopicMessageHandler {
    fun onReceive(id: Int, topicKey: String, data: Map<String, String>)
}
