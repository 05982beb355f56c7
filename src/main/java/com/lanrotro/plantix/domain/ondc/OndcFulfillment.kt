/*
 * Joins a fulfillment's quote and status with an optional contact phone.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcFulfillment(
    val quote: OndcQuote,
    val status: OndcFulfillmentStatus,
    val contactPhone: String?
)
