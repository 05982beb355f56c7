/*
 * Carries a search dialog product across a Parcel by hand. writeToParcel and createFromParcel must
 * keep the same order of seven strings, since reads are positional; adding a field means changing
 * both.
 */
package com.lanrotro.plantix.dukaan_ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory

/**
 * A product the search dialog offers or hands back as selected.
 */
data class ProductDialogSearchItem(
    val productId: String,
    val productImage: Uri?,
    val productName: String,
    val productCompany: String,
    val productCategory: DukaanProductCategory,
    val compoundName: String?,
    val plantProtectionProductId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(productImage?.toString())
        dest.writeString(productName)
        dest.writeString(productCompany)
        // The category travels as its enum name; valueOf throws IllegalArgumentException on read
        // if the name matches no constant.
        dest.writeString(productCategory.name)
        dest.writeString(compoundName)
        dest.writeString(plantProtectionProductId)
    }

    companion object CREATOR : Parcelable.Creator<ProductDialogSearchItem> {
        /**
         * Each !! throws if a required string arrived as null; the image, compound name and plant
         * protection product id may be null.
         */
        override fun createFromParcel(parcel: Parcel) = ProductDialogSearchItem(
            productId = parcel.readString()!!,
            productImage = parcel.readString()?.let(Uri::parse),
            productName = parcel.readString()!!,
            productCompany = parcel.readString()!!,
            productCategory = DukaanProductCategory.valueOf(parcel.readString()!!),
            compoundName = parcel.readString(),
            plantProtectionProductId = parcel.readString(),
        )

        override fun newArray(size: Int): Array<ProductDialogSearchItem?> = arrayOfNulls(size)
    }
}
