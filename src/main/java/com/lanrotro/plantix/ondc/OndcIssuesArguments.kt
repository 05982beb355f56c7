/*
 * Chooses which screen the issues activity opens on: each implementation maps to a navigation
 * destination id and writes itself to a Parcel by hand. History writes a placeholder int and
 * always unparcels to the same singleton, while Details writes only its issue id.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcel
import android.os.Parcelable

sealed interface OndcIssuesArguments : Parcelable {
    val destinationId: Int

    data object History : OndcIssuesArguments {
        override val destinationId: Int
            get() = R.id.ondcIssueHistoryFragment

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The marker value is read and discarded in createFromParcel, so writes and reads stay
         * aligned in the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<History> = object : Parcelable.Creator<History> {
            // apply returns History itself, so unparcelling never creates a second instance.
            override fun createFromParcel(parcel: Parcel): History = History.apply {
                parcel.readInt()
            }

            override fun newArray(size: Int): Array<History?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Details(val issueId: String) : OndcIssuesArguments {
        override val destinationId: Int
            get() = R.id.ondcIssueDetailsFragment

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(issueId)
        }

        /**
         * A companion named CREATOR becomes the static field that Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<Details> {
            override fun createFromParcel(parcel: Parcel): Details {
                // issueId is non-null, so writeToParcel always writes a string; for example, "42"
                // round-trips as Details("42"), and a null read throws NullPointerException.
                return Details(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Details?> {
                return arrayOfNulls(size)
            }
        }
    }
}
