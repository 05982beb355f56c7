/*
 * Shop arguments that open the given shop on its DETAILS screen.
 */
package com.lanrotro.plantix.partner_dukaan

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopRetailerDetailsArguments(
    private val _shopId: Int
) : ShopArguments(_shopId, DukaanShopScreen.DETAILS)
