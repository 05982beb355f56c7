/*
 * Builds and posts the notification that a product request timed out, with a click to the product
 * details and two action buttons routed to the timeout receiver. Its pending intents take their
 * identifier from the answered-request notification's tag. The notification itself is posted under
 * its own timeout tag and id, so both kinds can show for one product at once. It shares that
 * notification's channel, and cancel removes only the timeout one.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.notification

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.partner_dukaan.product_request.receiver.DukaanProductRequestTimeoutNotificationReceiver
import com.lanrotro.plantix.res.R

/**
 * Tells the user that no shop answered the request for a product in time, with "try again" (a new request) and
 * "cancel" (the request is deleted); a click opens the product's details. One notification per product id.
 */
internal class DukaanProductRequestTimeoutNotification(
    private val localizedResources: Resources,
    private val product: DukaanProduct,
    private val productImage: Bitmap?,
    private val dukaanNavigation: DukaanNavigation,
) {

    fun send(context: Context) {
        // The receiver identifier is the answered-request tag, not this class's getTag; each
        // action button appends its own suffix to it.
        val identifier = DukaanProductRequestNotification.getTag(product.id)
        val notificationIntent = NotificationIntent(
            context,
            receiverClass = DukaanProductRequestTimeoutNotificationReceiver::class.java,
            identifier = identifier
        )
        val title = localizedResources.getString(R.string.dukaan_product_request_timeout_notification_title)
        val text = localizedResources.getString(R.string.dukaan_product_request_timeout_notification_text, product.name)
        // The click and dismiss intents share these extras; the two buttons build their own
        // try-again and cancel extras.
        val extras = DukaanProductRequestTimeoutNotificationReceiver.buildExtras(product.id)
        val builder = NotificationCompat.Builder(context, DukaanProductRequestNotification.CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title))
            .setLargeIcon(productImage)
            .setAutoCancel(true)
            .setContentIntent(
                notificationIntent.getStartActivityPendingIntent(
                    NotificationUserReaction.CLICK,
                    dukaanNavigation.getProductDetailsIntent(context, product.id, SOURCE),
                    extras,
                    requestCode = identifier.hashCode()
                )
            )
            .setDeleteIntent(notificationIntent.getPendingIntent(NotificationUserReaction.DISMISS, extras))
            // Both buttons are ACTION reactions: their pending intents differ by their extras only, so each
            // gets its own identifier-based request code through its own NotificationIntent.
            .addAction(
                0,
                localizedResources.getString(R.string.dukaan_product_request_timeout_try_again),
                NotificationIntent(context, DukaanProductRequestTimeoutNotificationReceiver::class.java, "${identifier}_try_again")
                    .getPendingIntent(
                        NotificationUserReaction.ACTION,
                        DukaanProductRequestTimeoutNotificationReceiver.buildExtrasTryAgain(product.id)
                    )
            )
            .addAction(
                0,
                localizedResources.getString(R.string.dukaan_product_request_timeout_cancel),
                NotificationIntent(context, DukaanProductRequestTimeoutNotificationReceiver::class.java, "${identifier}_cancel")
                    .getPendingIntent(
                        NotificationUserReaction.ACTION,
                        DukaanProductRequestTimeoutNotificationReceiver.buildExtrasCancel(product.id)
                    )
            )
        // getTag here is this companion's private timeout tag. Together with this class's id, it
        // leaves the answered-request notification of the same product untouched.
        NotificationManagerCompat.from(context).notify(getTag(product.id), NOTIFICATION_ID, builder.build())
    }

    companion object {
        /**
         * The id is shared by all products; the timeout tag tells them apart.
         */
        private const val NOTIFICATION_ID = 1020001
        private const val SOURCE = "product_request_timeout_notification"

        private fun getTag(productId: String) = "dukaan_product_request_timeout_$productId"

        /**
         * Removes only the timeout notification; the answered-request one is cancelled through its
         * own class.
         */
        fun cancel(context: Context, productId: String) {
            NotificationManagerCompat.from(context).cancel(getTag(productId), NOTIFICATION_ID)
        }
    }
}
