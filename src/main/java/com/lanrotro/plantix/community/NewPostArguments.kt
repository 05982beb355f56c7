/*
 * Arguments for composing a new post carry only the source, stored in a Parcel as a single string
 * and read back by CREATOR.
 */
package com.lanrotro.plantix.community

import android.os.Parcel
import android.os.Parcelable

data class NewPostArguments(
    override val source: String
) : ComposePostArguments {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<NewPostArguments> {
        override fun createFromParcel(parcel: Parcel): NewPostArguments {
            // The !! throws if the Parcel yields null for this string.
            return NewPostArguments(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewPostArguments?> {
            return arrayOfNulls(size)
        }
    }
}
