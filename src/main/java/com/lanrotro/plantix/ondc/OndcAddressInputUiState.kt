/*
 * Holds the fixed coordinates and the editable fields of the address input form, and carries them
 * across a Parcel. The write order and the read order must stay the same, because values are read
 * back only by position.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcel
import android.os.Parcelable

data class OndcAddressInputUiState(
    val latitude: Double,
    val longitude: Double,
    var city: String? = null,
    var state: String? = null,
    var pinCode: String? = null,
    var houseBuilding: String? = null,
    var areaSectorVillage: String? = null,
    var recipientFullName: String? = null,
    var recipientPhoneNumber: String? = null,
    var recipientEmail: String? = null,
) : Parcelable {

    /**
     * The current values of the var fields are written, so changes made after construction are
     * kept. Null strings go in as null and come back as null. For example, with only city set, the
     * parcel holds two doubles, then the city, then seven nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(pinCode)
        parcel.writeString(houseBuilding)
        parcel.writeString(areaSectorVillage)
        parcel.writeString(recipientFullName)
        parcel.writeString(recipientPhoneNumber)
        parcel.writeString(recipientEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OndcAddressInputUiState> {
        override fun createFromParcel(parcel: Parcel): OndcAddressInputUiState {
            // The arguments are positional and follow the constructor's declaration order, which
            // matches the write order above.
            return OndcAddressInputUiState(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OndcAddressInputUiState?> {
            return arrayOfNulls(size)
        }
    }
}
