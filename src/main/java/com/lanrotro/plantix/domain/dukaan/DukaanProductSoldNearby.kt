/*
 * Wraps one product from a nearby-sales listing, as returned page by page by the repository.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanProductSoldNearby {
    val product: DukaanProduct
}
