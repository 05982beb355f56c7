/*
 * Wraps that call as a no-argument function so it can be passed wherever a plain callback is
 * expected.
 */
package com.lanrotro.plantix.partner_dukaan

/**
 * Calls the shop fragment's showShopRetailerDetailsScreen.
 */
class DukaanShopRetailerDetailsScreenAction(private val fragment: DukaanShopFragment) : () -> Unit {

    override operator fun invoke(): Unit = fragment.showShopRetailerDetailsScreen()
}
