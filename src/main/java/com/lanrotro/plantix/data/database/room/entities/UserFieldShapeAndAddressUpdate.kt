/*
 * Holds the columns of a field row that change when its shape or address is edited; @ColumnInfo
 * maps each property to its stored column, and the other properties keep their own names.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.google.android.gms.maps.model.LatLng

data class UserFieldShapeAndAddressUpdate(
    internal val id: String,
    @ColumnInfo(name = "preset_field_id")
    internal val presetFieldId: String?,
    internal val address: String?,
    internal val locality: String?,
    @ColumnInfo(name = "size_in_hectare")
    internal val sizeInHectare: Double,
    @ColumnInfo(name = "field_outline")
    internal val outline: List<LatLng>,
    @ColumnInfo(name = "field_holes")
    internal val holes: List<List<LatLng>>,
)
