/*
 * Read-only delivery address with coordinates, postal fields and recipient contact details; email
 * is optional and isSelected marks the chosen address.
 */
package com.lanrotro.plantix.domain.ondc

interface OndcUserAddress {
    val id: Int
    val latitude: Double
    val longitude: Double
    val houseBuilding: String
    val areaSectorVillage: String
    val city: String
    val state: String
    val pinCode: String
    val recipientName: String
    val recipientPhoneNumber: String
    val recipientEmail: String?
    val isSelected: Boolean
}
