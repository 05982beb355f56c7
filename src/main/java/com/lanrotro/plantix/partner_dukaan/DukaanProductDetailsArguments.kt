/*
 * Carries a product id and source string for product details, and lets Android pass them between
 * components as a Parcelable by writing and reading both strings in a fixed order.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Parcel
import android.os.Parcelable

data class DukaanProductDetailsArguments(
    override val productId: String,
    override val source: String
) : ProductDetailsArguments() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        dest.writeString(productId)
        dest.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<DukaanProductDetailsArguments> {
        override fun createFromParcel(p: Parcel): DukaanProductDetailsArguments {
            // The !! makes a null string read from the parcel throw.
            return DukaanProductDetailsArguments(
                p.readString()!!,
                p.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DukaanProductDetailsArguments?> {
            return Array(size) { null }
        }
    }
}
