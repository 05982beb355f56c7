package com.lanrotro.plantix.domain.dukaan

/**
 * A service a shop offers beside selling in its store; a shop that delivers shows no address or map.
 */
enum class ShopServiceOffer {
    DELIVERY,
}
