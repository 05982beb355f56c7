/*
 * Defines how the address input screen is opened: with a preset location selection for a new
 * address, or with the integer id of an address to edit. Each case is parcelable. No case marker
 * is written, so the matching CREATOR must read the data.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

sealed interface OndcAddressInputArguments : Parcelable {

    data class NewAddress(val presetAddressResult: OndcAddressLocationSelection) : OndcAddressInputArguments {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // No header of its own is written, so the parcel holds only what the selection writes.
            // createFromParcel reads it back with the creator that parcelableCreator returns for
            // the selection's type.
            presetAddressResult.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NewAddress> {

            override fun createFromParcel(parcel: Parcel): NewAddress {
                return NewAddress(parcelableCreator<OndcAddressLocationSelection>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<NewAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class EditAddress(
        val addressId: Int,
    ) : OndcAddressInputArguments {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(addressId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EditAddress> {

            override fun createFromParcel(parcel: Parcel): EditAddress {
                return EditAddress(parcel.readInt())
            }

            override fun newArray(size: Int): Array<EditAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

}
