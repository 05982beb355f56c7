package com.lanrotro.plantix.data.database.room.entities

import com.google.android.gms.maps.model.LatLng

/**
 * Holes hold one point list per hole; address, locality and presetFieldId may be null.
 */
data class UserFieldShapeAndAddressUpdate(
    internal val id: String,
    internal val presetFieldId: String?,
    internal val address: String?,
    internal val locality: String?,
    internal val sizeInHectare: Double,
    internal val outline: List<LatLng>,
    internal val holes: List<List<LatLng>>,
)
