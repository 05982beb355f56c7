package com.lanrotro.plantix.domain.dukaan

/**
 * The sections of the shop's home tab, in the order remote config lists them (key `dukaan_home_sections`).
 */
enum class DukaanHomeSection {
    RECENTLY_VIEWED_PRODUCTS,
    SHOPS_NEARBY,
    PRODUCTS_NEARBY,
}
