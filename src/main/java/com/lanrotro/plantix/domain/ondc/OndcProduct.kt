/*
 * Flat catalogue entry with a product's text, images, brand, provider, pricing, order-count
 * limits, stock, cancel and return flags, location, consumer care and tag lists.
 */
package com.lanrotro.plantix.domain.ondc

/**
 * Prices are Doubles with one shared currency string, quantity and its unit stay strings, and only
 * countryOfOrigin is nullable.
 */
data class OndcProduct(
        val id: String,
        val name: String,
        val description: String,
        val category: OndcProductCategory,
        val thumbnail: String,
        val images: List<String>,
        val brand: String,
        val provider: OndcProvider,
        val price: Double,
        val maxPrice: Double,
        val currency: String,
        val quantity: String,
        val quantityUnit: String,
        val minOrderCount: Int,
        val maxOrderCount: Int,
        val inStock: Boolean,
        val isOrderCancellable: Boolean,
        val isReturnable: Boolean,
        val location: OndcProductLocation,
        val consumerCare: OndcConsumerCare,
        val countryOfOrigin: String?,
        val tagLists: List<OndcProductTags>,
)
