/*
 * Room entity for a saved delivery address in the user_address table. It implements the domain
 * OndcUserAddress interface, so rows read from the table can be handed out as domain addresses
 * without mapping. Column names are spelled out and line up with those in OndcUserAddressUpdate.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.ondc.OndcUserAddress

@Entity(
    tableName = "user_address",
)
/**
 * id defaults to 0 so Room autogenerates it on insert, and isSelected defaults to false, so a new
 * address is unselected unless the caller sets it.
 */
data class OndcUserAddressEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    override val id: Int = 0,
    @ColumnInfo(name = "latitude")
    override val latitude: Double,
    @ColumnInfo(name = "longitude")
    override val longitude: Double,
    @ColumnInfo(name = "city")
    override val city: String,
    @ColumnInfo(name = "state")
    override val state: String,
    @ColumnInfo(name = "pin_code")
    override val pinCode: String,
    @ColumnInfo(name = "house_building")
    override val houseBuilding: String,
    @ColumnInfo(name = "area_sector_village")
    override val areaSectorVillage: String,
    @ColumnInfo(name = "recipient_name")
    override val recipientName: String,
    @ColumnInfo(name = "recipient_phone_number")
    override val recipientPhoneNumber: String,
    @ColumnInfo(name = "recipient_email")
    override val recipientEmail: String?,
    @ColumnInfo(name = "is_selected")
    override val isSelected: Boolean = false
) : OndcUserAddress
