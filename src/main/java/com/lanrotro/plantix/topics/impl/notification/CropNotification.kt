/*
 * Builds and posts a notification for one crop calendar event. It is titled with the crop's
 * localized name and carries the event text and, when one is present, a large picture. The crop
 * key resolves through Crop and CropPresentation to name and icon resources, and the icon is
 * rendered to a bitmap for the large icon. A tap opens the event details intent from
 * TopicsNavigation. Both the tap and a dismissal go through CropNotificationReceiver with the crop
 * key and event identifier as extras. Each crop and event pair is posted under its own tag, so
 * different events can be shown side by side.
 */
package com.lanrotro.plantix.topics.impl.notification

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.library.CropPresenter
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.navigation.TopicsNavigation
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.topics.impl.receiver.CropNotificationReceiver

class CropNotification(
    private val resources: Resources,
    private val content: Content,
    private val topicsNavigation: TopicsNavigation,
) {

    /**
     * Payload for one event; image is optional and, when set, switches the notification to
     * big-picture style.
     */
    data class Content(
        val eventIdentifier: String,
        val cropKey: String,
        val text: String,
        val image: Bitmap?,
    )

    internal fun send(context: Context) {
        /**
         * The key is resolved with Crop.fromKey, so content.cropKey has to be a key that
         * Crop.fromKey resolves.
         */
        val crop = CropPresentation.get(Crop.fromKey(content.cropKey))
        /**
         * The crop's name is formatted into cc_details_title, and the same title is reused as the
         * big-picture heading.
         */
        val title = resources.getString(R.string.cc_details_title, resources.getString(crop.nameRes))
        val notificationBuilder = NotificationCompat.Builder(context, "crop_calendar_event")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(content.text)
            .setOngoing(false)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        /**
         * Sets the large icon in every case and the style only when an image exists; this runs
         * before the intents are attached.
         */
        addImageContent(context, notificationBuilder, crop, title)

        val notificationIntent = NotificationIntent(
            context,
            CropNotificationReceiver::class.java,
            buildIdentifier()
        )
        val notificationExtras = CropNotificationReceiver.buildExtras(
            content.cropKey,
            content.eventIdentifier,
        )
        val nextNavIntentToCropEventDetails = topicsNavigation.getNavIntentToCropEventDetails(
            context, content.cropKey, content.eventIdentifier
        )
        /**
         * The request code is the hash of the crop key plus the event identifier, so different
         * events normally give their click intents different codes.
         */
        val clickIntent = notificationIntent.getStartActivityPendingIntent(
            onNotificationAction = NotificationUserReaction.CLICK,
            intent = nextNavIntentToCropEventDetails,
            extras = notificationExtras,
            requestCode = (content.cropKey + content.eventIdentifier).hashCode()
        )
        val dismissIntent = notificationIntent.getPendingIntent(
            onNotificationAction = NotificationUserReaction.DISMISS,
            extras = notificationExtras,
        )
        notificationBuilder
            .setContentIntent(clickIntent)
            .setDeleteIntent(dismissIntent)

        /**
         * The tag plus the fixed ID identify the notification. For example, cropKey "rice" with
         * event "e7" posts under tag "rice_e7" and ID 301, replacing only an earlier notification
         * for that same pair.
         */
        NotificationManagerCompat.from(context).notify(
            content.cropKey + "_" + content.eventIdentifier,
            CROP_NOTIFICATION_ID,
            notificationBuilder.build()
        )
    }

    private fun addImageContent(
        context: Context,
        notificationBuilder: NotificationCompat.Builder,
        crop: CropPresenter,
        contentTitle: String,
    ) {
        val cropIcon = getBitmapIconFromDrawable(context, crop.drawableRes)
        // Without an image no style is set, so the notification shows just the title and text.
        content.image?.let { image ->
            NotificationCompat.BigPictureStyle()
                .bigPicture(image)
                .setBigContentTitle(contentTitle)
                .bigLargeIcon(cropIcon)
                .also(notificationBuilder::setStyle)
        }
        // Applied whether or not there is an image; a null bitmap leaves the notification without
        // a large icon.
        notificationBuilder.setLargeIcon(cropIcon)
    }

    private fun getBitmapIconFromDrawable(context: Context, @DrawableRes drawableRes: Int): Bitmap? {
        // Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, and returns null when
        // the resource yields no drawable.
        return AppCompatResources.getDrawable(context, drawableRes)?.run {
            val bitmap = Bitmap.createBitmap(
                intrinsicWidth,
                intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }
    }

    private fun buildIdentifier(): String {
        // For example, cropKey "rice" and event "e7" give "crop_topic_rice_e7".
        return "${CROP_NOTIFICATION_IDENTIFIER}_${content.cropKey}_${content.eventIdentifier}"
    }

    companion object {
        private const val CROP_NOTIFICATION_IDENTIFIER = "crop_topic"
        private const val CROP_NOTIFICATION_ID = 301
    }
}
