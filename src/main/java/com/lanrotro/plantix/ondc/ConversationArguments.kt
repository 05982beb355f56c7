/*
 * Defines the arguments a conversation screen can be opened with: an integer index or a string
 * info request id. Each case writes its one field to a Parcel, and its CREATOR reads that field
 * back. No marker for the case is written, so the reader must already know which CREATOR to use.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcel
import android.os.Parcelable

sealed interface ConversationArguments : Parcelable {

    data class ScrollToEvent(
        val index: Int,
    ) : ConversationArguments {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(index)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ScrollToEvent> {

            override fun createFromParcel(parcel: Parcel): ScrollToEvent {
                return ScrollToEvent(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ScrollToEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ScrollToInfoRequest(
        val infoRequestId: String,
    ) : ConversationArguments {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(infoRequestId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ScrollToInfoRequest> {

            override fun createFromParcel(parcel: Parcel): ScrollToInfoRequest {
                // readString may return null. The !! makes a missing id throw a
                // NullPointerException here instead of building a case with no id.
                return ScrollToInfoRequest(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ScrollToInfoRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
