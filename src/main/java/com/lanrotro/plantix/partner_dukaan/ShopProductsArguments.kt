/*
 * Shop arguments that open the given shop on its PRODUCTS screen.
 */
package com.lanrotro.plantix.partner_dukaan

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopProductsArguments(
    private val _shopId: Int
) : ShopArguments(_shopId, DukaanShopScreen.PRODUCTS)
