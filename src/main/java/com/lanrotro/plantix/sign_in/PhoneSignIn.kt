/*
 * Singleton sign-in argument for the phone flow; it parcels as one int, and unparcelling reads
 * that int back and returns the same object, so identity checks still match.
 */
package com.lanrotro.plantix.sign_in

import android.os.Parcel
import android.os.Parcelable

object PhoneSignIn : SignInArguments() {

    @JvmField
    val CREATOR: Parcelable.Creator<PhoneSignIn> = object : Parcelable.Creator<PhoneSignIn> {

        override fun createFromParcel(source: Parcel): PhoneSignIn = source.run {
            readInt()
            PhoneSignIn
        }

        override fun newArray(size: Int): Array<PhoneSignIn?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
