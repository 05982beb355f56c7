/*
 * Holds a pathogen, crop and image reference together with retailer contact details for an order,
 * and passes them between Android components as a Parcelable. The retailer fields are vars with
 * defaults and setters, so callers can fill them after construction. CREATOR reads the parcel
 * field by field in the same order that writeToParcel writes it.
 */
package com.lanrotro.plantix.sade

import android.os.Parcel
import android.os.Parcelable

data class SadeOrderDetails @JvmOverloads constructor(
        @JvmField val pathogenId: Int,
        @JvmField val cropKey: String,
        @JvmField val imageId: String,
        @JvmField var retailerName: String? = "",
        @JvmField var retailerPhoneNumber: String = "",
        @JvmField var retailerShopImageUrl: String = "",
        @JvmField var contactViaWhatsApp: Boolean = false
) : Parcelable {

    fun setRetailerPhoneNumber(retailerPhoneNumber: String) {
        this.retailerPhoneNumber = retailerPhoneNumber
    }

    fun setRetailerShopImageUrl(retailerShopImageUrl: String) {
        this.retailerShopImageUrl = retailerShopImageUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pathogenId)
        parcel.writeString(cropKey)
        parcel.writeString(imageId)
        parcel.writeString(retailerName)
        parcel.writeString(retailerPhoneNumber)
        parcel.writeString(retailerShopImageUrl)
        // The flag is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (contactViaWhatsApp) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SadeOrderDetails> {
        override fun createFromParcel(parcel: Parcel): SadeOrderDetails {
            // Only retailerName is read without !!, matching its nullable type; a null in any
            // other string slot throws.
            return SadeOrderDetails(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SadeOrderDetails?> {
            return arrayOfNulls(size)
        }
    }

}
