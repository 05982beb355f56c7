/*
 * Carries shop id, product id and a source string to the product details screen, put into its
 * Bundle as itself under one key.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopProductDetailsArguments(
    val shopId: Int,
    val productId: String,
    val source: String
) : DukaanArguments(R.id.dukaanShopProductDetailsFragment) {

    override val destinationArguments: Bundle
        get() = bundleOf("shopProductDetailsArguments" to this)

    companion object
}
