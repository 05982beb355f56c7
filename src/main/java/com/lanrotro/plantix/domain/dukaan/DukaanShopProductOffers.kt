/*
 * Groups a quantity string with its lowest price and the prices from each shop.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanShopProductOffers {
    val quantity: String
    val lowestVariantPrice: Double
    val shopsAndPrices: List<DukaanShopAndPriceData>
}
