/*
 * Coordinates and address for a product; street, locality, city and state may be null, pinCode may
 * not.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcProductLocation(
        val latitude: Double,
        val longitude: Double,
        val street: String?,
        val locality: String?,
        val city: String?,
        val state: String?,
        val pinCode: String
)
