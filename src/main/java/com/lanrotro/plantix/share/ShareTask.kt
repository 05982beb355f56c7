/*
 * Builds a dynamic link from a deep link and hands it to a share application, reporting each stage
 * to a ShareListener. share runs in the activity's lifecycle coroutine scope, where it creates the
 * link, wraps it with createShareContent and then starts the share intent.
 */
package com.lanrotro.plantix.share

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.dynamic_links.DynamicLinkBuilder
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

abstract class ShareTask(
    val deepLink: String,
    val campaign: String,
    val socialMediaPreview: SocialMediaPreview,
    val minAppVersion: Int,
    val analyticsParams: AnalyticsParams
) {

    /**
     * onShareInProgress fires before the coroutine starts. Exactly one of the started, no-app or
     * failure callbacks follows, unless the scope is cancelled first.
     */
    fun share(activity: AppCompatActivity, isSouthAsianUser: Boolean, app: ShareApp? = null, shareListener: ShareListener) {
        shareListener.onShareInProgress()
        activity.lifecycleScope.launch {
            try {
                val dynamicLink = generateDynamicLink(activity)
                val shareContent = createShareContent(activity, dynamicLink)
                val userSelectedApp =
                    ShareIntentHelper.startShareApplication(activity, shareContent, app, isSouthAsianUser)
                shareListener.onShareApplicationStarted(
                    analyticsParams.itemId,
                    analyticsParams.contentType,
                    userSelectedApp,
                    campaign
                )
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
                shareListener.onNoApplicationFound()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation, for example when the activity's lifecycle ends,
                // is not reported as a failed link.
                throw e
            } catch (e: Exception) {
                // Any other error, whether from building the link or from startShareApplication,
                // is reported as a link creation failure.
                Timber.e(e)
                shareListener.onLinkCreationFailed()
            }
        }
    }

    /**
     * Subclasses may override this to add more than the link. By default the content carries only
     * the link.
     */
    open suspend fun createShareContent(context: Context, dynamicLink: String): ShareContent {
        return ShareContent(dynamicLink)
    }

    suspend fun generateDynamicLink(context: Context): String {
        val applicationContext = context.applicationContext
        val dynamicLinkBuilder = DynamicLinkBuilder(
            applicationContext,
            link = deepLink,
            socialMediaPreview = socialMediaPreview,
            campaignId = campaign,
            minimumAppVersion = minAppVersion
        )
        // Falls back to an offline-built link when the online creation times out.
        return withTimeoutOrNull(LINK_CREATION_TIMEOUT) { dynamicLinkBuilder.buildDynamicLink() }
            ?: run { dynamicLinkBuilder.buildDynamicLinkOffline() }
    }

    companion object {
        @JvmField
        val LINK_CREATION_TIMEOUT = TimeUnit.SECONDS.toMillis(5)
    }
}
