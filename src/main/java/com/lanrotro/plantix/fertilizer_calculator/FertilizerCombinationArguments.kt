/*
 * Carries the crop, scheme id and product-visibility flag between screens as a Parcelable.
 * createFromParcel must read the fields in the same order writeToParcel writes them, or values
 * land in the wrong fields.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop

data class FertilizerCombinationArguments(
    val crop: Crop,
    val schemeId: Int,
    val showProducts: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(crop, flags)
        parcel.writeInt(schemeId)
        // The Boolean is stored as an int: true becomes 1 and false becomes 0, and reading treats
        // any nonzero value as true.
        parcel.writeInt(if (showProducts) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FertilizerCombinationArguments> {
        /**
         * The `!!` throws if the parcel held no crop.
         */
        override fun createFromParcel(parcel: Parcel) = FertilizerCombinationArguments(
            crop = parcel.readParcelable(FertilizerCombinationArguments::class.java.classLoader)!!,
            schemeId = parcel.readInt(),
            showProducts = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FertilizerCombinationArguments?> = arrayOfNulls(size)
    }
}
