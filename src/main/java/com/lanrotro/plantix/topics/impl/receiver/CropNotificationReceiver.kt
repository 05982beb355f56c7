/*
 * Reports opens and dismissals of crop topic notifications to AnalyticsService. buildExtras packs
 * a crop key and an event identifier into a Bundle, and onReaction reads both back under the same
 * two keys, so the names used in both places must stay in step. Each reaction must come with an
 * identifier carrying the crop topic prefix.
 */
package com.lanrotro.plantix.topics.impl.receiver

import android.os.Bundle
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.notification.NotificationReceiverBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NotificationReceiverBase::class)
internal class CropNotificationReceiver : Hilt_CropNotificationReceiver() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onReaction(
        reaction: NotificationUserReaction,
        identifier: String,
        bundle: Bundle?
    ) {
        // Identifiers without the crop_topic_ prefix are taken as routed to the wrong receiver and
        // throw.
        if (identifier.startsWith("crop_topic_")) {
            val extras = bundle ?: throw IllegalArgumentException("Missing extra bundle.")
            // Both extras are required; if either is absent, the method throws before any
            // analytics call is made.
            val cropKey: String = extras.getString("crop_key")
                ?: throw IllegalArgumentException("Missing crop key.")
            val eventIdentifier: String = extras.getString("event_identifier")
                ?: throw IllegalArgumentException("Missing event identifier")

            // Only CLICK and DISMISS are reported; any other reaction throws instead of being
            // dropped.
            when (reaction) {
                NotificationUserReaction.CLICK -> {
                    analyticsService.onCropTopicOpenNotification(cropKey, eventIdentifier)
                }

                NotificationUserReaction.DISMISS -> {
                    analyticsService.onCropTopicDismissNotification(cropKey, eventIdentifier)
                }

                else -> throw IllegalArgumentException("Unsupported reaction in crop notification: $reaction")
            }
        } else {
            throw IllegalArgumentException("Received notification reaction for wrong receiver: $identifier")
        }
    }


    internal companion object {
        internal fun buildExtras(cropKey: String, eventIdentifier: String): Bundle {
            return Bundle().apply {
                putString("crop_key", cropKey)
                putString("event_identifier", eventIdentifier)
            }
        }
    }
}
