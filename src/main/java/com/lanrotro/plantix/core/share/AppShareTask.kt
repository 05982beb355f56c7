/*
 * Builds the app-invite share task. The private constructor is reached only through
 * createForAccountPage, which assembles the deep link, the social preview and the minimum app
 * version for the flavor. The campaign also forms the analytics item id: "account-page" gives
 * "app_share_account-page".
 */
package com.lanrotro.plantix.core.share

import android.content.Context
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.share.AnalyticsParams
import com.lanrotro.plantix.share.LinkUriBuilder
import com.lanrotro.plantix.share.ShareTask

/**
 * Invites to the app with a link to its welcome page in the user's language.
 */
class AppShareTask private constructor(
    deepLink: String,
    campaign: String,
    socialMediaPreview: SocialMediaPreview,
    minAppVersion: Int,
) : ShareTask(
    deepLink = deepLink,
    campaign = campaign,
    socialMediaPreview = socialMediaPreview,
    minAppVersion = minAppVersion,
    analyticsParams = AnalyticsParams(itemId = "app_share_$campaign", contentType = "app_share")
) {

    companion object {

        fun createForAccountPage(
            context: Context,
            shareLanguage: String,
            buildInformation: BuildInformation
        ): AppShareTask = AppShareTask(
            deepLink = LinkUriBuilder().addPath(shareLanguage).addPath("share").addPath("welcome").build().toString(),
            campaign = "account-page",
            socialMediaPreview = SocialMediaPreview(
                title = context.getString(R.string.dynamic_link_start_title),
                description = context.getString(R.string.dynamic_link_start_text),
                imageUrl = null
            ),
            // The same minimum versions as the other version's app share.
            minAppVersion = when (buildInformation.flavor) {
                // This when is an expression over the enum, so it must cover every Flavor. Adding
                // a flavor does not compile until it gets a minimum version here.
                BuildInformation.Flavor.ALPHA -> 236
                BuildInformation.Flavor.PREVIEW -> 201
                BuildInformation.Flavor.PRODUCTION -> 144
            }
        )
    }
}
