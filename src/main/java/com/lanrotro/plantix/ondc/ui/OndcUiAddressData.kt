/*
 * Holds an address in the flat form the ordering screens display, built from either a saved user
 * address or a billing record. All fields are plain strings. Only the email may be null, and it
 * defaults to null.
 */
package com.lanrotro.plantix.ondc.ui

import com.lanrotro.plantix.domain.ondc.OndcBilling
import com.lanrotro.plantix.domain.ondc.OndcUserAddress

data class OndcUiAddressData(
    val recipientName: String,
    val recipientPhoneNumber: String,
    val recipientEmail: String? = null,
    val city: String,
    val state: String,
    val pinCode: String,
    val houseBuilding: String,
    val areaSectorVillage: String,
) {
    companion object {
        /**
         * Copies each field of the saved address one to one, including the email, which may still
         * be null.
         */
        fun byUserAddress(address: OndcUserAddress): OndcUiAddressData {
            return OndcUiAddressData(
                recipientName = address.recipientName,
                recipientEmail = address.recipientEmail,
                recipientPhoneNumber = address.recipientPhoneNumber,
                city = address.city,
                state = address.state,
                pinCode = address.pinCode,
                houseBuilding = address.houseBuilding,
                areaSectorVillage = address.areaSectorVillage,
            )
        }

        /**
         * Billing data carries no email, so the email is always null here. The billing address
         * name becomes houseBuilding and the locality becomes areaSectorVillage.
         */
        fun byBilling(billing: OndcBilling): OndcUiAddressData {
            return OndcUiAddressData(
                recipientName = billing.contact.name,
                recipientEmail = null,
                recipientPhoneNumber = billing.contact.phone,
                city = billing.address.city,
                state = billing.address.state,
                pinCode = billing.address.pinCode,
                houseBuilding = billing.address.addressName,
                areaSectorVillage = billing.address.locality,
            )
        }
    }
}
