/*
 * Lightweight product summary with a price, a nullable maximum price, a currency, and a quantity
 * with its unit.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcProductMinimal(
    val id: String,
    val name: String,
    val thumbnail: String,
    val category: OndcProductCategory,
    val brand: String,
    val price: Double,
    val maxPrice: Double?,
    val currency: String,
    val quantity: String,
    val quantityUnit: String
)
