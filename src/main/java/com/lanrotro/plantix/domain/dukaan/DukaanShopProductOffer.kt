/*
 * Describes one shop's offer: product id, quantity text, shop id and price.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanShopProductOffer {
    val productId: String
    val quantity: String
    val shopId: Int
    val price: Double
}
