/*
 * Wraps one field id as a Parcelable: writeToParcel writes it as a single string, and the Creator
 * exposed through CREATOR reads that string back.
 */
package com.lanrotro.plantix.fields

import android.os.Parcel
import android.os.Parcelable

data class FieldDetailsArguments(
    val fieldId: String
) : android.os.Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FieldDetailsArguments> {
        override fun createFromParcel(parcel: Parcel): FieldDetailsArguments {
            // The !! throws on a null string; parcels written by writeToParcel here always hold
            // the non-null fieldId.
            return FieldDetailsArguments(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FieldDetailsArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldDetailsArguments> = Creator()
    }
}
