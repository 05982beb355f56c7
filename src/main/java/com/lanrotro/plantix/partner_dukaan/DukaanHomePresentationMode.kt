package com.lanrotro.plantix.partner_dukaan

/**
 * What the home tab shows: product rows with the shops row, only the shops nearby, or neither.
 */
enum class DukaanHomePresentationMode {
    PRODUCTS_AND_SHOPS,
    SHOPS_ONLY,
    NO_CONTENT,
}
