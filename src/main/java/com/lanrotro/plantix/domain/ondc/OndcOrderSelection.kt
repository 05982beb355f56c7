/*
 * Map from product key to count, plus latitude, longitude and billing data.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcOrderSelection(
    val products: Map<String, Int>,
    val latitude: Double,
    val longitude: Double,
    val billing: OndcBilling
)
