/*
 * Holds a contact's name and phone number; the email may be null.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcContact(
    val name: String,
    val phone: String,
    val email: String?
)
