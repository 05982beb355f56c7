/*
 * Holds only what a product card reads of a product; the secondary constructor fills it field by
 * field from the domain product.
 */
package com.lanrotro.plantix.ondc_ui.model

import com.lanrotro.plantix.domain.ondc.OndcProductMinimal

/**
 * What a product card shows of a product.
 */
data class OndcProductUiItem(
    val name: String,
    val imageUrl: String,
    val brand: String?,
    val price: Double,
    val quantity: String,
    val quantityUnit: String,
) {
    /**
     * imageUrl takes the product's thumbnail, not a larger image; the other fields keep their
     * names.
     */
    constructor(product: OndcProductMinimal) : this(
        product.name,
        product.thumbnail,
        product.brand,
        product.price,
        product.quantity,
        product.quantityUnit,
    )
}
