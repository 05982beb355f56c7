/*
 * Builds a share task for one product. It holds a deep link made of a host, the language,
 * "products" and the product id, and a social preview with the product name, the action_show_more
 * string and the image. It also holds analytics params keyed by the product id and a minimum app
 * version that depends on the flavor. The companion functions choose the host and the minimum
 * version, and they run as constructor arguments before ShareTask exists, so they cannot use
 * instance state.
 */
package com.lanrotro.plantix.partner_dukaan.share

import android.content.Context
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.share.AnalyticsParams
import com.lanrotro.plantix.share.LinkUriBuilder
import com.lanrotro.plantix.share.ShareTask

class ProductShareTask(
    context: Context,
    language: String,
    productId: String,
    productName: String,
    productImageUrl: String?,
    buildInformation: BuildInformation,
) : ShareTask(
    deepLink = LinkUriBuilder()
        .setAuthority(getAuthority(buildInformation))
        .addPath(language)
        .addPath("products")
        .addPath(productId)
        .addPath("")
        .build().toString(),
    campaign = "share-dukaan-product",
    socialMediaPreview = SocialMediaPreview(
        title = productName,
        description = context.getString(R.string.action_show_more),
        imageUrl = productImageUrl
    ),
    minAppVersion = getMinAppVersion(buildInformation),
    analyticsParams = AnalyticsParams(
        itemId = "product_id_$productId",
        contentType = "product",
    )
) {
    companion object {
        /**
         * Each build flavor maps to its own fixed number. The when has no fallback branch, so
         * every flavor needs an entry here.
         */
        fun getMinAppVersion(buildInformation: BuildInformation): Int {
            return when (buildInformation.flavor) {
                BuildInformation.Flavor.ALPHA -> 236
                BuildInformation.Flavor.PREVIEW -> 308
                BuildInformation.Flavor.PRODUCTION -> 307
            }
        }

        /**
         * Only ALPHA builds link to the dev host, and every other flavor shares the other host.
         */
        fun getAuthority(buildInformation: BuildInformation): String {
            return when (buildInformation.flavor) {
                BuildInformation.Flavor.ALPHA -> "dev.share-host.example"
                else -> "share-host.example"
            }
        }
    }

}
