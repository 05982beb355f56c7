/*
 * Holds the fixed product, seller and order values one payment view shows, as a plain immutable
 * data class.
 */
package com.lanrotro.plantix.ondc

import com.lanrotro.plantix.domain.ondc.OndcProductCategory

/**
 * productBrand is private, so it still counts in equals, hashCode and copy but cannot be read from
 * outside; nothing here checks that orderProductCount lies between the min and max counts.
 */
internal data class OndcPaymentUiState(
    val productId: String,
    val productName: String,
    private val productBrand: String,
    val providerName: String,
    val category: OndcProductCategory,
    val productThumbnailUrl: String,
    val minOrderProductCount: Int,
    val maxOrderProductCount: Int,
    val orderProductCount: Int,
    val productPrice: Double,
    val quantity: String,
    val quantityUnit: String
)
