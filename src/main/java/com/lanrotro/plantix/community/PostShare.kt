package com.lanrotro.plantix.community

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.deeplink.PostShareTask
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.share.ShareListener
import com.lanrotro.plantix.tracking.AnalyticsService

/**
 * Shares the post's `community/<lang>/post/<key>` link through [PostShareTask]: to WhatsApp for a user in
 * South Asia where it is installed, else through the chooser. A link that can't be made, or no app to take
 * it, is told in a toast.
 */
internal fun AppCompatActivity.startPostShare(
    post: Post,
    language: String,
    userCountry: String,
    contentType: String,
    analyticsService: AnalyticsService,
) {
    PostShareTask(language, post, contentType).share(this, LanguageHelper.isCountryInSouthAsia(userCountry), null, object : ShareListener {
        override fun onShareInProgress() = Unit

        override fun onShareApplicationStarted(itemId: String, contentType: String, method: String, campaign: String) {
            analyticsService.onShare(itemId, contentType, method)
            analyticsService.onDynamicLinkShare(campaign, method)
        }

        override fun onLinkCreationFailed() {
            Toast.makeText(this@startPostShare, R.string.error_generic_network, Toast.LENGTH_SHORT).show()
        }

        override fun onNoApplicationFound() {
            Toast.makeText(this@startPostShare, R.string.error_generic_no_application, Toast.LENGTH_SHORT).show()
        }
    })
}
