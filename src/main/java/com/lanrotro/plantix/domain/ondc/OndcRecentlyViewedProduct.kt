/*
 * Read-only view of a recently viewed product; brand may be null.
 */
package com.lanrotro.plantix.domain.ondc

interface OndcRecentlyViewedProduct {
    val id: String
    val logoUrl: String
    val name: String
    val brand: String?
}
