/*
 * A polygon given by one outline ring, plus optional hole rings that default to none.
 */
package com.lanrotro.plantix.domain.fields

import com.google.android.gms.maps.model.LatLng

data class FieldShape(
    val outline: List<LatLng>,
    val holes: List<List<LatLng>> = emptyList()
)
