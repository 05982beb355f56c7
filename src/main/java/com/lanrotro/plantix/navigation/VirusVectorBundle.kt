/*
 * Packs an image id with vector and virus ids into a Parcelable for passing between Android
 * components; writing and reading must keep the same field order.
 */
package com.lanrotro.plantix.navigation

import android.os.Parcel
import android.os.Parcelable

data class VirusVectorBundle(
        val imageId: String,
        val vectorId: Int,
        val virusId: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageId)
        parcel.writeInt(vectorId)
        parcel.writeInt(virusId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VirusVectorBundle> {
        /**
         * Reads the string then the two ints in the order they were written; a null image id in
         * the parcel would throw at the !!.
         */
        override fun createFromParcel(parcel: Parcel): VirusVectorBundle {
            return VirusVectorBundle(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<VirusVectorBundle?> {
            return arrayOfNulls(size)
        }
    }

}
