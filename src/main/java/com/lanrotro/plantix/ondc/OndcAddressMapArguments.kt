/*
 * Tells the address map screen whether to place a new address or move one at given coordinates.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface OndcAddressMapArguments : Parcelable {

    @Parcelize
    data object NewAddress : OndcAddressMapArguments

    @Parcelize
    data class EditAddressLocation(
        val latitude: Double,
        val longitude: Double,
    ) : OndcAddressMapArguments
}
