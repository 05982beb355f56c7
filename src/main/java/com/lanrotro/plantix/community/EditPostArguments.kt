/*
 * Holds the key of an existing post to edit plus the source, written to and read from a Parcel as
 * two strings in the same order.
 */
package com.lanrotro.plantix.community

import android.os.Parcel
import android.os.Parcelable

data class EditPostArguments(
    val postKey: String, 
    override val source: String
) : ComposePostArguments {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postKey)
        parcel.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<EditPostArguments> {
        override fun createFromParcel(parcel: Parcel): EditPostArguments {
            // Reads follow the write order: the key first, then the source.
            val postKey = parcel.readString()!!
            val source = parcel.readString()!!
            return EditPostArguments(postKey, source)
        }

        override fun newArray(size: Int): Array<EditPostArguments?> {
            return arrayOfNulls(size)
        }
    }
}
