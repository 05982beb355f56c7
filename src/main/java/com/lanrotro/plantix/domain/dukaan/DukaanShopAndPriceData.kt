/*
 * Holds a shop id and a price and writes them into a Parcel by hand, so they can pass between
 * Android components. writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.lanrotro.plantix.domain.dukaan

import android.os.Parcel
import android.os.Parcelable

data class DukaanShopAndPriceData(
    val shopId: Int,
    val price: Double
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the Int and then the Double. Reordering this or createFromParcel would make each
     * field read the other's bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(shopId)
        out.writeDouble(price)
    }

    class Creator : Parcelable.Creator<DukaanShopAndPriceData> {
        /**
         * Reads the fields back in write order: shopId first, then price.
         */
        override fun createFromParcel(parcel: Parcel) = DukaanShopAndPriceData(
            parcel.readInt(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<DukaanShopAndPriceData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DukaanShopAndPriceData> = Creator()
    }
}
