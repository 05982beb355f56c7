/*
 * Holds the consumer care phone number and email, both as required strings.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcConsumerCare(
    val phone: String,
    val email: String
)
