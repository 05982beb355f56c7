/*
 * Carries a shop id and product category to the category screen, wrapping itself in a Bundle under
 * "shopProductCategoryArguments"; @Parcelize lets the Bundle hold it.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopProductCategoryArguments(
    val shopId: Int,
    val category: DukaanProductCategory
) : DukaanArguments(R.id.dukaanShopProductCategoryFragment) {

    override val destinationArguments: Bundle
        get() = bundleOf("shopProductCategoryArguments" to this)

    companion object
}
