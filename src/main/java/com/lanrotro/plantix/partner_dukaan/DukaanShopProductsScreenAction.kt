package com.lanrotro.plantix.partner_dukaan

/**
 * Calls the shop fragment's showProductsScreen.
 */
class DukaanShopProductsScreenAction(private val fragment: DukaanShopFragment) : () -> Unit {

    override operator fun invoke(): Unit = fragment.showProductsScreen()
}
