package com.lanrotro.plantix.partner_dukaan

import androidx.fragment.app.Fragment

/**
 * The pages of a shop's screen, in the order of its tabs: the shop's products, then its details.
 */
enum class DukaanShopScreen(val position: Int) {
    PRODUCTS(0),
    DETAILS(1);

    fun createFragment(): Fragment = when (this) {
        PRODUCTS -> DukaanShopProductsFragment()
        DETAILS -> DukaanShopRetailerDetailsFragment()
    }
}
