package com.lanrotro.plantix.domain.notifications

/**
 * Firebase topics the app subscribes to; the key is the topic name.
 */
enum class TopicMessageType(val key: String) {
    BOARDING("boarding"),
    WEATHER("weather");

    companion object {
        fun fromKey(key: String?): TopicMessageType? = values().firstOrNull { it.key == key }
    }
}
