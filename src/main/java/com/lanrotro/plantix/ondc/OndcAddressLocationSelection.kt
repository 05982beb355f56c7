/*
 * Latitude and longitude of a chosen address, parcelable to travel in a Bundle.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OndcAddressLocationSelection(
        val latitude: Double,
        val longitude: Double,
) : Parcelable
