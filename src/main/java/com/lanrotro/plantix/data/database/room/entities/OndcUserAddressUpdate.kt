/*
 * Carries every user_address column except is_selected, so an update built from it can replace an
 * address's contents without touching its selection flag.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo

data class OndcUserAddressUpdate(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val state: String,
    @ColumnInfo(name = "pin_code") val pinCode: String,
    @ColumnInfo(name = "house_building") val houseBuilding: String,
    @ColumnInfo(name = "area_sector_village") val areaSectorVillage: String,
    @ColumnInfo(name = "recipient_name") val recipientName: String,
    @ColumnInfo(name = "recipient_phone_number") val recipientPhoneNumber: String,
    @ColumnInfo(name = "recipient_email") val recipientEmail: String?,
)
