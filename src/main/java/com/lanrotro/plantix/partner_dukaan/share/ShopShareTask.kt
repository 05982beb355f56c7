/*
 * Assembles the share payload for a retailer's shop and passes it to ShareTask: a deep link of
 * authority, language, "stores", shop id, a slug of the retailer name and an empty last segment,
 * plus a fixed campaign, a preview titled with the name, a per-flavor minimum app version and
 * retailer analytics ids. The companion helpers run inside the superclass constructor arguments,
 * before an instance exists, so they work only from their parameters.
 */
package com.lanrotro.plantix.partner_dukaan.share

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview
import com.lanrotro.plantix.share.AnalyticsParams
import com.lanrotro.plantix.share.LinkUriBuilder
import com.lanrotro.plantix.share.ShareTask
import java.util.Locale

internal class ShopShareTask(
    language: String,
    shopId: Int,
    retailerName: String,
    buildInformation: BuildInformation,
) : ShareTask(
    deepLink = LinkUriBuilder()
        .setAuthority(getAuthority(buildInformation))
        .addPath(language)
        .addPath("stores")
        .addPath(shopId.toString())
        .addPath(getShopNameForUrl(retailerName))
        .addPath("")
        .build().toString(),
    campaign = "share-dukaan-retailer",
    socialMediaPreview = SocialMediaPreview(
        title = retailerName,
        description = "",
        imageUrl = null
    ),
    minAppVersion = getMinAppVersion(buildInformation),
    analyticsParams = AnalyticsParams(
        itemId = "retailer_id_" + shopId,
        contentType = "retailer",
    ),
) {

    companion object {
        /**
         * Trims, lowercases under English rules, drops every character outside printable ASCII
         * (space to tilde), then turns each space into a hyphen: " Green Farm Store " becomes
         * "green-farm-store", and two inner spaces give two hyphens.
         */
        fun getShopNameForUrl(shopName: String): String {
            return shopName
                .trim()
                .toString()
                .lowercase(Locale("en"))
                .replace("[^ -~]".toRegex(), "")
                .replace(" ".toRegex(), "-")
        }
        /**
         * The when has no else branch, so adding a flavor fails to compile until it gets a version
         * here.
         */
        fun getMinAppVersion(buildInformation: BuildInformation): Int {
            return when (buildInformation.flavor) {
                BuildInformation.Flavor.ALPHA -> 236
                BuildInformation.Flavor.PREVIEW -> 308
                BuildInformation.Flavor.PRODUCTION -> 307
            }
        }
        /**
         * Only ALPHA builds link to the dev host.
         */
        fun getAuthority(buildInformation: BuildInformation): String {
            return if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                "links-dev.example"
            } else {
                "links.example"
            }
        }
    }
}
