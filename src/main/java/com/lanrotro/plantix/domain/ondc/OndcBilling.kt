/*
 * Holds billing details: a postal address, with the pin code kept as text, and a contact.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcBilling(
    val address: Address,
    val contact: OndcContact
) {
    data class Address(
        val addressName: String,
        val locality: String,
        val city: String,
        val state: String,
        val pinCode: String
    )
}
