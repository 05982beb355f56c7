/*
 * Picks at most one popular community post and shows it as a notification.
 * showPopularPostNotification stops early without notification permission, then requests popular
 * post keys for a stored or dummy location and drops keys already shown. It fetches the remaining
 * posts one by one and sends a PopularPostNotification for the first post that passes
 * isUsefulPost. After sending, it stores the key as shown and reports analytics, so that post is
 * skipped on later runs. A failed key lookup ends the call silently.
 */
package com.lanrotro.plantix.community.notifications

import android.app.Application
import android.location.Location
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.community.CommunityNotificationNavigation
import com.lanrotro.plantix.core.community.PopularPostNotificationHandler
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.usecase.GetLastShownPopularPostKeysUseCase
import com.lanrotro.plantix.domain.community.usecase.GetPopularPostKeysUseCase
import com.lanrotro.plantix.domain.community.usecase.StoreLastShownPopularPostKeyUseCase
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.tracking.AnalyticsService
import java.util.Collections
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class PopularPostNotificationHandlerImpl(
    private val application: Application,
    private val getUserId: GetUserIdUseCase,
    private val getLastShownPopularPostKeys: GetLastShownPopularPostKeysUseCase,
    private val storeLastShownPopularPostKey: StoreLastShownPopularPostKeyUseCase,
    private val getPopularPostKeys: GetPopularPostKeysUseCase,
    private val analyticsService: AnalyticsService,
    private val filterRepository: CommunityFilterRepository,
    private val postRepository: PostRepository,
    private val focusCropRepository: FocusCropRepository,
    private val locationStorage: LocationStorage,
    private val localizedResourcesProvider: LocalizedResourcesProvider,
    private val imageDownloader: ImageDownloader,
    private val navigation: CommunityNotificationNavigation,
    private val buildInformation: BuildInformation,
) : PopularPostNotificationHandler {

    override suspend fun showPopularPostNotification() {
        if (!application.checkHasNotificationPermission()) return

        val location = getLocation()
        val popularPostKeysResource = getPopularPostKeys(location)
        // The use case is expected to return a finished result, so Loading is treated as a
        // programming error rather than waited on.
        when (popularPostKeysResource) {
            is Failure -> return
            is Loading -> throw IllegalStateException("Loading not expected here.")

            is Success -> {
                // toMutableSet keeps the returned order and drops duplicates, e.g. keys [a, b, c]
                // with b already shown leaves a then c to try.
                val postKeys = popularPostKeysResource.data.toMutableSet()
                val shownPosts = getLastShownPopularPostKeys().toSet()
                postKeys.removeAll(shownPosts)

                val filterCropTags = getFilterCropTags()
                // Posts are fetched sequentially and the loop stops at the first useful one; if
                // none qualifies, nothing is sent or stored.
                for (postKey in postKeys) {
                    val post = fetchPost(postKey)
                    if (post != null && isUsefulPost(post, filterCropTags)) {
                        val resources = localizedResourcesProvider.getLocalizedResources()
                        val popularPostNotification = PopularPostNotification(
                            resources = resources,
                            post = post,
                            imageDownloader = imageDownloader,
                            navigation = navigation,
                        )
                        // The key is stored only after send returns, so if sending throws, the
                        // post is not marked as shown and can be tried again.
                        popularPostNotification.send(application)
                        storeLastShownPopularPostKey(postKey)
                        analyticsService.onCommunityPopularPostSendNotification(postKey)
                        break
                    }
                }
            }
        }
    }

    private fun getLocation(): Location {
        // Only a location saved within the last 30 days is used; an older or absent one, or a null
        // despite hasLocation, falls back to the dummy location.
        if (locationStorage.hasLocation(TimeUnit.DAYS.toMillis(30))) {
            val location: Location? = locationStorage.getLocation()
            if (location != null) return location
            Timber.e(IllegalArgumentException("Location must not be null for PopularPostNotification."))
        }
        return LocationStorage.getLocationDummy()
    }

    /**
     * Passes four minutes in milliseconds (240000) along with the key; the caller treats a null
     * result as a post to skip.
     */
    private fun fetchPost(postKey: String) = postRepository.fetchPostSync(postKey, TimeUnit.MINUTES.toMillis(4))

    /**
     * Union of the filter crop keys and the focus crop keys, with duplicates merged by the set; an
     * empty result switches off the tag check in isUsefulPost.
     */
    private suspend fun getFilterCropTags(): Set<String> {
        return HashSet<String>().apply {
            filterRepository.getFilterCrops().forEach { crop -> add(crop.key) }

            focusCropRepository.getFocusCropKeys().also { addAll(it) }
        }
    }

    /**
     * Rejects the user's own posts, posts older than the flavor's age limit, and posts sharing no
     * tag with the crop set when that set is non-empty. Example: a non-alpha build with crop set
     * {rice, maize} accepts a post tagged {rice} created 10 days ago, but rejects it at 70 days.
     */
    private fun isUsefulPost(post: Post, filterCropTags: Set<String>): Boolean {
        val now = System.currentTimeMillis()
        val isOwnPost = getUserId() == post.creator
        val allowedPostAge = if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
            // Alpha builds accept much older posts
            TimeUnit.DAYS.toMillis(365L * 2)
        } else {
            // 62 days for non-alpha builds, against 730 days for alpha builds.
            TimeUnit.DAYS.toMillis(31 * 2)
        }
        // A createdAt later than now gives a negative age, so such a post is never counted as
        // outdated.
        val isOutdated = now - post.createdAt > allowedPostAge

        return !isOwnPost && !isOutdated && (filterCropTags.isEmpty() || !Collections.disjoint(post.tags, filterCropTags))
    }
}
