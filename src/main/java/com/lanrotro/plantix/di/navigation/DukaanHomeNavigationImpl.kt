/*
 * Each method turns its input into one arguments object, wraps it in DukaanActivity's start intent
 * and starts that intent at once from the given activity. No state is kept between calls.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.navigation.DukaanHomeNavigation
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.partner_dukaan.ProductCategoryArguments
import com.lanrotro.plantix.partner_dukaan.ShopRetailerDetailsArguments
import com.lanrotro.plantix.partner_dukaan.ShopsArguments

/**
 * The Dukaan home's cards open the shop's screens in DukaanActivity, at the destination their arguments name.
 */
class DukaanHomeNavigationImpl : DukaanHomeNavigation {

    override fun navigateToDukaanProductDetails(activity: Activity, productId: String) {
        // Only product details carry a source, and from the home it is always SOURCE_DUKAAN_HOME.
        activity.startActivity(DukaanActivity.getStartIntent(activity, DukaanProductDetailsArguments(productId, SOURCE_DUKAAN_HOME)))
    }

    override fun navigateToDukaanProductCategory(activity: Activity, category: DukaanProductCategory) {
        activity.startActivity(DukaanActivity.getStartIntent(activity, ProductCategoryArguments(category)))
    }

    override fun navigateToDukaanShops(activity: Activity) {
        // ShopsArguments is passed as it stands, with no parameters, because the shop list needs
        // no input from the card.
        activity.startActivity(DukaanActivity.getStartIntent(activity, ShopsArguments))
    }

    override fun navigateToDukaanShopRetailerDetails(activity: Activity, retailerId: Int) {
        // The retailer is named only by its numeric id.
        activity.startActivity(DukaanActivity.getStartIntent(activity, ShopRetailerDetailsArguments(retailerId)))
    }

    private companion object {
        /**
         * The source tag recorded with product details opened from the Dukaan home.
         */
        const val SOURCE_DUKAAN_HOME = "dukaan_home"
    }
}
