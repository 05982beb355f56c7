/*
 * Builds and posts the notification that a product request was answered. It is keyed by a
 * per-product tag under a fixed id, so each product replaces only its own notification. send wires
 * a click that starts the product details through the receiver, plus a dismiss intent with the
 * same extras; cancel removes the notification by the same tag. The timeout notification reuses
 * this class's channel and tag.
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
import com.lanrotro.plantix.partner_dukaan.product_request.receiver.DukaanProductRequestNotificationReceiver
import com.lanrotro.plantix.res.R

/**
 * Tells the user that a shop nearby answered the request for a product; a click opens the product's details.
 * One notification per product id.
 */
internal class DukaanProductRequestNotification(
    private val resources: Resources,
    private val product: DukaanProduct,
    private val notificationBitmap: Bitmap?,
    private val dukaanNavigation: DukaanNavigation,
) {

    fun send(context: Context) {
        val notificationIntent = NotificationIntent(
            context,
            receiverClass = DukaanProductRequestNotificationReceiver::class.java,
            identifier = getTag(product.id)
        )
        val extras = DukaanProductRequestNotificationReceiver.buildExtras(product.id)
        val title = resources.getString(R.string.dukaan_product_request_notification_title)
        val text = resources.getString(R.string.dukaan_product_request_notification_text, product.name)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title))
            .setLargeIcon(notificationBitmap)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setContentIntent(
                notificationIntent.getStartActivityPendingIntent(
                    NotificationUserReaction.CLICK,
                    dukaanNavigation.getProductDetailsIntent(context, product.id, SOURCE),
                    extras,
                    requestCode = getTag(product.id).hashCode()
                )
            )
            .setDeleteIntent(notificationIntent.getPendingIntent(NotificationUserReaction.DISMISS, extras))
        // Notifying with the tag and the shared NOTIFICATION_ID replaces an earlier notification
        // for the same product and leaves other products' notifications in place.
        NotificationManagerCompat.from(context).notify(getTag(product.id), NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "dukaan_product_request"
        /**
         * The id is the same for every product; the tag is what tells the notifications apart.
         */
        private const val NOTIFICATION_ID = 1020000
        private const val SOURCE = "product_request_notification"

        /** Also the identifier its receiver checks. */
        fun getTag(productId: String) = "dukaan_product_request_$productId"

        /**
         * Must use the same tag and id as send to remove that product's notification.
         */
        fun cancel(context: Context, productId: String) {
            NotificationManagerCompat.from(context).cancel(getTag(productId), NOTIFICATION_ID)
        }
    }
}
