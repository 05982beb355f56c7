/*
 * Builds and shows Android notifications for community events the user has not yet seen.
 * showUnseenNotifications checks notification permission, then prepareNotifications reads the
 * unseen holders, drops those whose event or channel is disabled, maps each one through
 * CommunityNotificationMapper, and attaches bitmaps loaded from post, comment and profile data. A
 * count per channel is gathered beside the notification list, and both go to a display strategy
 * picked by CommunityNotificationReceiver.USE_INBOX_MODE. A failure on one holder is logged and
 * skipped so the rest still appear, while cancellation is rethrown.
 */
package com.lanrotro.plantix.community.notifications

import android.app.Application
import android.graphics.Bitmap
import com.google.firebase.perf.FirebasePerformance
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.community.notifications.CommunityNotificationStrategy.ChannelInfo
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.core.community.CommunityNotificationsHandler
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.CommentRepository
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.notifications.FcmEvent
import com.lanrotro.plantix.domain.notifications.FcmEventNotificationPreference
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.domain.notifications.NotificationHolder
import com.lanrotro.plantix.domain.notifications.usecase.IsFcmEventNotificationEnabledUseCase
import com.lanrotro.plantix.domain.notifications.usecase.IsNotificationChannelEnabledUseCase
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.tracking.AnalyticsService
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

class CommunityNotificationsHandlerImpl(
    private val application: Application,
    private val postRepository: PostRepository,
    private val commentRepository: CommentRepository,
    private val profileRepository: UserProfileRepository,
    private val notificationRepository: FcmNotificationRepository,
    private val isNotificationChannelEnabled: IsNotificationChannelEnabledUseCase,
    private val isFcmEventNotificationEnabled: IsFcmEventNotificationEnabledUseCase,
    private val imageDownloader: ImageDownloader,
    private val navigation: CommunityNotificationNavigation,
    private val analyticsService: AnalyticsService,
    notificationChannels: NotificationChannels,
    localizedResourcesProvider: LocalizedResourcesProvider
) : CommunityNotificationsHandler {

    /**
     * Both fields are built once per instance, so the mapper and each strategy share the same
     * localized resources.
     */
    private val localizedResource = localizedResourcesProvider.getLocalizedResources()
    private val communityNotificationMapper =
        CommunityNotificationMapper(application, localizedResource, navigation, notificationChannels)

    /**
     * Nothing is displayed without notification permission, or when every holder was filtered out,
     * dropped or failed.
     */
    override suspend fun showUnseenNotifications() {
        if (application.checkHasNotificationPermission()) {
            val (notifications, channels) = prepareNotifications()
            if (notifications.isNotEmpty()) {
                getNotificationStrategy().displayUnseenNotifications(notifications, channels.values)
            }
        }
    }

    /**
     * A new strategy instance is created on each call, and the flag is read each time.
     */
    private fun getNotificationStrategy(): CommunityNotificationStrategy {
        return when {
            CommunityNotificationReceiver.USE_INBOX_MODE -> CommunityNotificationInboxStrategy(
                analyticsService,
                application,
                localizedResource,
                navigation
            )

            else -> CommunityNotificationGroupsStrategy(
                analyticsService,
                application,
                localizedResource,
                navigation
            )
        }
    }

    private suspend fun prepareNotifications(): Pair<List<CommunityNotification>, Map<String, ChannelInfo>> {
        // The trace covers the repository read and all image downloads, so its duration grows with
        // the number of holders.
        val networkTrace = FirebasePerformance.getInstance().newTrace("notification_data_download")
        networkTrace.start()
        val notificationHolders = notificationRepository.getAllNotSeenNotificationsSync()
        // The holder count is an upper bound on the number of distinct channels.
        val notificationChannels = HashMap<String, ChannelInfo>(notificationHolders.size)
        val notifications = ArrayList<CommunityNotification>()
        notificationHolders.forEach {
            try {
                // Disabled events are skipped before any post, comment or profile fetch is made.
                if (it.fcmEvent.isEnabled()) {
                    prepareNotification(it)?.let { notification ->
                        notificationChannels.addChannel(notification.channelName)
                        notifications.add(notification)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        networkTrace.stop()
        return notifications to notificationChannels
    }

    /**
     * Each call adds one to that channel's count; for example, three comment notifications and one
     * post notification on two channels give counts of 3 and 1.
     */
    private fun HashMap<String, ChannelInfo>.addChannel(channelName: String) {
        val channel = getOrPut(channelName) { ChannelInfo(channelName) }
        channel.count++
    }

    /**
     * A preference event is shown only when both its own event setting and its channel are
     * enabled; any other event needs only its channel enabled.
     */
    private fun FcmEvent.isEnabled(): Boolean {
        return let {
            when (it) {
                is FcmEventNotificationPreference -> {
                    isFcmEventNotificationEnabled(it) && isNotificationChannelEnabled(it)
                }

                else -> {
                    isNotificationChannelEnabled(it)
                }
            }
        }
    }

    /**
     * A null result from the mapper means the holder cannot be displayed, so nothing is fetched
     * for it.
     */
    private suspend fun prepareNotification(notificationHolder: NotificationHolder): CommunityNotification? {
        val notification = communityNotificationMapper.map(notificationHolder) ?: return null
        val postKey = notificationHolder.postKey
        val commentKey = notificationHolder.commentKey
        val authorKey = notificationHolder.userId

        // Branch order matters: a comment key is used only together with a post key, so a holder
        // with a comment key and an author but no post key falls through to the profile branch.
        return when {
            postKey != null && commentKey != null -> loadImagesIntoCommentNotification(
                postKey,
                commentKey,
                authorKey,
                notification
            )

            postKey != null -> loadImagesIntoPostNotification(postKey, authorKey, notification)
            authorKey != null -> loadImageIntoProfileNotification(authorKey, notification)
            else -> {
                Timber.e(
                    IllegalArgumentException("Can't prepare notification. No post, comment, nor profile key found!")
                )
                null
            }
        }
    }

    private suspend fun loadImagesIntoCommentNotification(
        postKey: String,
        commentKey: String,
        authorKey: String?,
        notification: CommunityNotification
    ): CommunityNotification? {
        // A missing post or comment drops the whole notification; the five-second age limit asks
        // the repository for nearly fresh data.
        val post = postRepository.fetchPostSync(postKey, MAX_AGE_FIVE_SECONDS) ?: return null
        val comment = commentRepository.fetchCommentSync(commentKey, MAX_AGE_FIVE_SECONDS)
            ?: return null
        // The comment image is tried first, so the post image is downloaded only when the comment
        // yields no bitmap.
        val commentImage = comment.downloadCommentImage()
        // Falls back to the post image when the comment has none.
        val largePicture = commentImage ?: post.downloadPostImage()
        notification.bigPicture = largePicture
        // A missing author key or profile keeps the notification, just without a large icon.
        if (authorKey != null) {
            val profile = profileRepository.fetchProfileSync(authorKey, MAX_AGE_TWO_DAYS)
            if (profile != null) {
                notification.largeIcon = profile.downloadProfileImage()
            }
        }
        return notification
    }

    private suspend fun loadImagesIntoPostNotification(
        postKey: String,
        authorKey: String?,
        notification: CommunityNotification
    ): CommunityNotification? {
        // Unlike the comment path, only the post is required here, and its first image becomes the
        // big picture when present.
        val post = postRepository.fetchPostSync(postKey, MAX_AGE_FIVE_SECONDS) ?: return null
        val largePicture = post.downloadPostImage()

        notification.bigPicture = largePicture
        // Profiles accept data up to two days old, since avatars change less often than post
        // content.
        if (authorKey != null) {
            val profile = profileRepository.fetchProfileSync(authorKey, MAX_AGE_TWO_DAYS)
            if (profile != null) {
                notification.largeIcon = profile.downloadProfileImage()
            }
        }
        return notification
    }

    private suspend fun loadImageIntoProfileNotification(
        authorKey: String,
        notification: CommunityNotification
    ): CommunityNotification? {
        // Here the profile is the only content, so a missing profile drops the notification
        // instead of leaving it without an icon.
        val profile = profileRepository.fetchProfileSync(authorKey, MAX_AGE_TWO_DAYS) ?: return null
        notification.largeIcon = profile.downloadProfileImage()
        return notification
    }

    private suspend fun UserProfile.downloadProfileImage(): Bitmap? {
        // The thumbnail size is used for the small icon area; a null imageUrl yields a null bitmap
        // without any download.
        return imageUrl?.let { AdaptiveUrl(it).getUri(AdaptiveSize.THUMB) }
            ?.let {
                imageDownloader.download(it)
            }
    }

    private suspend fun Comment.downloadCommentImage(): Bitmap? {
        // Only the first attached image is used, at SD size; an empty image list returns null.
        return images.firstOrNull()
            ?.let { AdaptiveUrl(it.url).getUri(AdaptiveSize.SD) }
            ?.let {
                imageDownloader.download(it)
            }
    }

    private suspend fun Post.downloadPostImage(): Bitmap? {
        // Same rule as for comments: first image only, SD size, null when the post has no images.
        return images.firstOrNull()
            ?.let { AdaptiveUrl(it.url).getUri(AdaptiveSize.SD) }
            ?.let {
                imageDownloader.download(it)
            }
    }

    private companion object {
        /**
         * Both limits are in milliseconds: 5 seconds gives 5000 and 2 days gives 172800000.
         */
        val MAX_AGE_FIVE_SECONDS = TimeUnit.SECONDS.toMillis(5)
        val MAX_AGE_TWO_DAYS = TimeUnit.DAYS.toMillis(2)
    }
}
