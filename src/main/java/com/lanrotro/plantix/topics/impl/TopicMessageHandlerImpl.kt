/*
 * Routes each incoming topic message to background work. Every receipt is first reported to
 * analytics. The topic key then decides which worker is scheduled with the application context.
 * Boarding and weather keys go to their own workers. Any other key becomes crop work only when it
 * names a known crop, and keys matching none of these are only tracked.
 */
package com.lanrotro.plantix.topics.impl

import android.content.Context
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.notifications.TopicMessageType
import com.lanrotro.plantix.topics.TopicMessageHandler
import com.lanrotro.plantix.topics.impl.worker.BoardingTopicWorker
import com.lanrotro.plantix.topics.impl.worker.CropTopicWorker
import com.lanrotro.plantix.topics.impl.worker.WeatherDailyTopicWorker
import com.lanrotro.plantix.tracking.AnalyticsService

class TopicMessageHandlerImpl(
    private val appContext: Context,
    private val analyticsService: AnalyticsService,
) : TopicMessageHandler {
    override fun onReceive(id: Int, topicKey: String, data: Map<String, String>) {
        // Reported before dispatch, so keys that end up scheduling nothing are still counted.
        analyticsService.onTopicReceivePing(topicKey)
        when (TopicMessageType.fromKey(topicKey)) {
            TopicMessageType.BOARDING -> BoardingTopicWorker.schedule(appContext)
            TopicMessageType.WEATHER -> WeatherDailyTopicWorker.schedule(appContext, data)
            else -> {
                // For crop topics the topic key itself is the crop key, and it is passed on
                // unchanged as cropKey together with the full payload.
                if (Crop.contains(topicKey)) {
                    CropTopicWorker.schedule(
                        appContext = appContext,
                        cropKey = topicKey,
                        messageData = data,
                    )
                }
            }
        }
    }
}
