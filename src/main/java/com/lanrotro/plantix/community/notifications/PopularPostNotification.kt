/*
 * Builds and posts one system notification that promotes a single community post. send first
 * downloads the post's first image at SD size, then builds click, dismiss and opt-out pending
 * intents that go through PopularPostNotificationReceiver with a bundle carrying the post key. It
 * picks a big-picture style when the image arrived and a big-text style otherwise. Every
 * notification is posted under one fixed id, so a newer popular-post notification replaces the one
 * already showing instead of stacking.
 */
package com.lanrotro.plantix.community.notifications

import android.app.Notification
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.res.R

internal class PopularPostNotification(
    private val resources: Resources,
    private val post: Post,
    private val imageDownloader: ImageDownloader,
    private val navigation: CommunityNotificationNavigation,
) {

    /**
     * Suspends on the image download before anything is built, so it must run in a coroutine, and
     * the notification appears only after the download finishes or yields null.
     */
    suspend fun send(context: Context) {
        val postImage = downloadPostImage(post)
        val title = resources.getString(R.string.notification_popular_post_title)
        val body = post.title
        val bundle = PopularPostNotificationReceiver.buildBundle(post.key)
        // Every pending intent below comes from this one helper, which is given the
        // "popular_posts_<key>" identifier from buildIdentifier.
        val replyIntent = NotificationIntent(context, PopularPostNotificationReceiver::class.java, buildIdentifier())
        val onPostClick = replyIntent.getStartActivityPendingIntent(
            NotificationUserReaction.CLICK,
            navigation.getNavIntentToPostDetails(context, post.key, null),
            bundle,
            post.key.hashCode(),
        )
        val onDismiss = replyIntent.getPendingIntent(NotificationUserReaction.DISMISS, bundle)
        // The opt-out intent uses the ACTION reaction and is attached to the action button added
        // below.
        val onOptOut = replyIntent.getPendingIntent(NotificationUserReaction.ACTION, bundle)

        val notificationStyle = getNotificationStyle(postImage, title, body)
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(notificationStyle)
            .setOngoing(false)
            .addAction(0, resources.getString(R.string.notification_action_opt_out), onOptOut)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setContentIntent(onPostClick)
            .setDeleteIntent(onDismiss)
            .setAutoCancel(true)
            .setLargeIcon(postImage)

        NotificationManagerCompat.from(context)
            .notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun getNotificationStyle(
        postImage: Bitmap?,
        title: String,
        body: String
    ): NotificationCompat.Style {
        // A missing image falls back to BigTextStyle, so the post title still shows in full when
        // expanded.
        return if (postImage != null) {
            NotificationCompat.BigPictureStyle()
                .setBigContentTitle(title)
                .setSummaryText(body)
                .bigPicture(postImage)
                .bigLargeIcon(null as Bitmap?)
        } else {
            NotificationCompat.BigTextStyle()
                .setBigContentTitle(title)
                .bigText(body)
        }
    }

    /**
     * Returns null when the post has no images or the adaptive URL gives no SD URI; otherwise
     * returns whatever the downloader returns.
     */
    private suspend fun downloadPostImage(post: Post): Bitmap? {
        val firstImage = post.images.firstOrNull()
        if (firstImage == null) return null
        val imageUrl = AdaptiveUrl(firstImage.url)
        val postImageUrl = imageUrl.getUri(AdaptiveSize.SD)
        if (postImageUrl == null) return null
        return imageDownloader.download(postImageUrl)
    }

    fun buildIdentifier(): String {
        return "popular_posts_${post.key}"
    }

    companion object {
        private const val CHANNEL_ID = "comm_notification_popular"
        internal const val NOTIFICATION_ID = 1000002
    }
}
