/*
 * Receives the user's reaction to a Do's and Don'ts notification, reads the crop key and event id
 * the notification attached, and reports the matching analytics event. Extras are written by
 * buildExtras when the notification is built and read back in onReaction, so the two must use the
 * same keys. The open-button reaction also cancels the crop's notification, since it is not
 * auto-cancelled.
 */
package com.lanrotro.plantix.dos_and_donts.notification

import android.content.Context
import android.os.Bundle
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.notification.NotificationReceiverBase
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(NotificationReceiverBase::class)
class DosAndDontsNotificationReceiver : Hilt_DosAndDontsNotificationReceiver("dos_and_donts_event") {

    @Inject
    @ApplicationContext
    lateinit var appContext: Context

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onReaction(
        reaction: NotificationUserReaction,
        identifier: String,
        baseExtras: Bundle?
    ) {
        // Must equal the identifier passed to NotificationIntent when the notification was built.
        require(identifier == "dos_and_donts_event") {
            "Invalid identifier set : $identifier."
        }
        Timber.d("Do's and Don'ts Notification reaction: $reaction")
        // Missing extras, or a missing or blank crop key or event id, throw rather than report
        // analytics with empty values.
        requireNotNull(baseExtras)
        val cropKey = baseExtras.getString("crop_key")?.takeIf {
            it.isNotBlank()
        } ?: throw IllegalArgumentException("No crop key set.")
        val eventId = baseExtras.getString("event_id")?.takeIf {
            it.isNotBlank()
        } ?: throw IllegalArgumentException("No event id set.")

        when (reaction) {
            // A body tap counts as an open but leaves the notification showing.
            NotificationUserReaction.CLICK -> {
                analyticsService.onDosAndDontsOpenNotification(cropKey, eventId)
            }

            NotificationUserReaction.DISMISS -> {
                analyticsService.onDosAndDontsDismissNotification(cropKey, eventId)
            }

            NotificationUserReaction.ACTION -> {
                // Reported the same as a body tap, then the notification is removed by its crop
                // tag.
                analyticsService.onDosAndDontsOpenNotification(cropKey, eventId)
                cancelNotification(cropKey)
            }
        }
    }

    private fun cancelNotification(cropKey: String) {
        DosAndDontsEventNotification.cancel(appContext, cropKey)
    }

    companion object {

        /**
         * The keys written here are the ones onReaction reads, and the crop is stored by key, not
         * by ordinal.
         */
        internal fun buildExtras(eventId: String, crop: Crop): Bundle {
            val bundle = Bundle()
            bundle.putString("event_id", eventId)
            bundle.putString("crop_key", crop.key)
            return bundle
        }
    }
}
