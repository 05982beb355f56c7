package com.lanrotro.plantix.dukaan_ui.model

import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers

/**
 * A product card of a shop's rows, with the lowest price the shop asks for it, formatted.
 */
data class DukaanProductWithPriceRowItem(
    val product: DukaanProduct,
    val productOffers: DukaanProductOffers,
    val lowestPriceFormatted: String,
)
