package com.lanrotro.plantix.data.database.room.entities

/**
 * Holds every address field except isSelected and has no defaults.
 */
data class OndcUserAddressUpdate(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val state: String,
    val pinCode: String,
    val houseBuilding: String,
    val areaSectorVillage: String,
    val recipientName: String,
    val recipientPhoneNumber: String,
    val recipientEmail: String?,
)
