/*
 * Turns a DosAndDontsEvent into a posted notification and records that it was sent.
 * sendNotification checks permission, renders the crop drawable to a bitmap, asks the navigation
 * module for the intent that opens the event details, then hands everything to
 * DosAndDontsEventNotification. The button label comes from localized resources resolved once at
 * construction.
 */
package com.lanrotro.plantix.dos_and_donts.notification

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsNotificationHandler
import com.lanrotro.plantix.navigation.DosAndDontsNavigation
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import javax.inject.Inject
import timber.log.Timber

class DosAndDontsNotificationHandlerImpl @Inject internal constructor(
    private val application: Application,
    private val channels: NotificationChannels,
    private val navigation: DosAndDontsNavigation,
    private val analyticsService: AnalyticsService,
    resourcesProvider: LocalizedResourcesProvider,
) : DosAndDontsNotificationHandler {

    /**
     * Read once here, so the button text follows the locale the provider gave at construction
     * time.
     */
    private val resources: Resources = resourcesProvider.localizedResources

    override suspend fun sendNotification(
        event: DosAndDontsEvent
    ) {
        // Without notification permission nothing is posted and no send event is tracked.
        if (!application.checkHasNotificationPermission()) return
        // A disabled channel is only logged; the notification is still built and the send is still
        // tracked.
        if (!channels.isChannelEnabled("dos_and_donts")) {
            Timber.i("DosAndDonts notification channel not enabled.")
        }

        // May be null when the crop's drawable cannot be loaded; the notification is then posted
        // without a large icon.
        val icon = application.getBitmapForCrop(event.crop)
        val navigationIntent = navigation.getNavIntentToEventDetails(
            context = application,
            event = event,
            openedFrom = "notification"
        )
        DosAndDontsEventNotification(
            eventId = event.eventId,
            title = event.title,
            message = event.description,
            openButtonText = resources.getString(R.string.action_open),
            icon = icon,
            forCrop = event.crop,
            navigationIntent = navigationIntent
        ).sendNotification(context = application)
        // Tracked right after the notify call, keyed by crop key and event id like the receiver's
        // open and dismiss events.
        analyticsService.onDosAndDontsSendNotification(
            cropKey = event.crop.key,
            eventId = event.eventId
        )
    }

    // Renders the crop's drawable into a bitmap used as the large notification icon.
    private fun Context.getBitmapForCrop(crop: Crop): Bitmap? {
        return AppCompatResources.getDrawable(this, CropPresentation.get(crop).drawableRes)?.let {
            // The bitmap takes the drawable's intrinsic size, so a 48×48 drawable gives a 48×48
            // ARGB bitmap.
            val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Bounds must cover the whole canvas, otherwise the drawable draws into empty bounds
            // and the bitmap stays blank.
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
            bitmap
        }
    }
}
