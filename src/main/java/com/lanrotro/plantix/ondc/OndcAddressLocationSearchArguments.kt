/*
 * Tells the search screen which flow opened it; Parcelable so it can travel through an Intent.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface OndcAddressLocationSearchArguments : Parcelable {
    @Parcelize
    data object EditAddress : OndcAddressLocationSearchArguments

    @Parcelize
    data object NewAddress : OndcAddressLocationSearchArguments
}
