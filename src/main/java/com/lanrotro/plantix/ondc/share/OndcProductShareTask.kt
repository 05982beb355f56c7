/*
 * Builds the share data for a market product: the ShareTask superclass gets a deep link made of
 * host, language, "products", category key and product id, plus a fixed campaign, a social preview
 * and analytics params. The helpers live in the companion object because they run inside the
 * superclass constructor arguments, before any instance exists.
 */
package com.lanrotro.plantix.ondc.share

import android.content.Context
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.deeplink.mapper.OndcWebCategory
import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.share.AnalyticsParams
import com.lanrotro.plantix.share.LinkUriBuilder
import com.lanrotro.plantix.share.ShareTask

/**
 * The preview image uses the first product image and falls back to the thumbnail when the image
 * list is empty. The preview description is a generic localized string, not product text.
 */
class OndcProductShareTask(
    context: Context,
    language: String,
    product: OndcProduct,
    buildInfo: BuildInformation
) : ShareTask(
    deepLink = LinkUriBuilder()
        .setAuthority(getAuthority(buildInfo))
        .addPath(language)
        .addPath("products")
        .addPath(getCategoryPath(product))
        .addPath(product.id)
        .addPath("")
        .build().toString(),
    campaign = "share-ondc-product",
    socialMediaPreview = SocialMediaPreview(
        title = product.name,
        description = context.getString(R.string.action_show_more),
        imageUrl = product.images.firstOrNull() ?: product.thumbnail
    ),
    minAppVersion = getMinAppVersion(buildInfo),
    analyticsParams = AnalyticsParams("product_id_${product.id}", "product"),
) {

    companion object {

        fun getCategoryPath(product: OndcProduct): String {
            return OndcWebCategory.fromProductCategory(product.category).key
        }

        fun getMinAppVersion(information: BuildInformation): Int {
            // This `when` is exhaustive with no `else`, so adding a Flavor constant stops
            // compilation here until that flavor gets its own minimum version.
            return when (information.flavor) {
                BuildInformation.Flavor.PRODUCTION -> 373
                BuildInformation.Flavor.PREVIEW -> 378
                BuildInformation.Flavor.ALPHA -> 1031
            }
        }

        fun getAuthority(information: BuildInformation): String {
            // Only the ALPHA flavor links to a separate host. PRODUCTION and PREVIEW share the
            // same host.
            return if (information.flavor == BuildInformation.Flavor.ALPHA) {
                "alpha.market.example"
            } else {
                "market.example"
            }
        }

    }

}
