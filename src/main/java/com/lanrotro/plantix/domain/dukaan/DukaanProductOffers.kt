/*
 * Groups a product with its lowest price and per-variant shop offers.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanProductOffers {
    val product: DukaanProduct
    val lowestProductPrice: Double
    val shopVariantOffers: List<DukaanShopProductOffers>
}
