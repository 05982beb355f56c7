/*
 * Payment details made Parcelable by hand so they can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same order, an Int and then three
 * strings, or fields are read into the wrong properties.
 */
package com.lanrotro.plantix.domain.ondc

import android.os.Parcel
import android.os.Parcelable

data class RazorPaymentInfo(
    val amount: Int,
    val currency: String,
    val orderId: String,
    val apiKey: String
): Parcelable
{
    // Each read throws if the string slot holds null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        dest.writeString(currency)
        dest.writeString(orderId)
        dest.writeString(apiKey)
    }

    // Zero declares that no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RazorPaymentInfo> {
            override fun createFromParcel(parcel: Parcel): RazorPaymentInfo {
                return RazorPaymentInfo(parcel)
            }

            override fun newArray(size: Int): Array<RazorPaymentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
