/*
 * Pairs a price with a quantity name, both as ready-to-show strings.
 */
package com.lanrotro.plantix.ondc.ui

data class ProductQuantity(
    val price: String,
    val quantityName: String
)
