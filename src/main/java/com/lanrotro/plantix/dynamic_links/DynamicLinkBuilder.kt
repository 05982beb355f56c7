package com.lanrotro.plantix.dynamic_links

import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.await

/**
 * A dynamic link to [link] for the app, from [minimumAppVersion] on, with its social media preview
 * and the campaign it is counted under.
 */
class DynamicLinkBuilder(
    context: Context,
    link: String,
    socialMediaPreview: SocialMediaPreview,
    campaignId: String,
    minimumAppVersion: Int,
) {
    private val builder: DynamicLink.Builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(link))
        .setDomainUriPrefix(DOMAIN_URI_PREFIX)
        .setAndroidParameters(
            DynamicLink.AndroidParameters.Builder(context.packageName)
                .setMinimumVersion(minimumAppVersion)
                .build()
        )
        .setSocialMetaTagParameters(
            DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(socialMediaPreview.title)
                .setDescription(socialMediaPreview.description)
                .apply { socialMediaPreview.imageUrl?.let { setImageUrl(Uri.parse(it)) } }
                .build()
        )
        .setGoogleAnalyticsParameters(
            DynamicLink.GoogleAnalyticsParameters.Builder()
                .setCampaign(campaignId)
                .build()
        )

    /** The short link, created online. */
    suspend fun buildDynamicLink(): String = builder.buildShortDynamicLink().await().shortLink.toString()

    /** The long link, built on the device. */
    fun buildDynamicLinkOffline(): String = builder.buildDynamicLink().uri.toString()

    companion object {
        const val DOMAIN_URI_PREFIX = "https://links.example"
    }
}
