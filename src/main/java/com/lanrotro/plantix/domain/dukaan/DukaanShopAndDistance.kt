/*
 * Pairs a shop with its distance in whole kilometres, which may be null.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanShopAndDistance {
    val shop: DukaanShop
    val distanceInKm: Int?
}
