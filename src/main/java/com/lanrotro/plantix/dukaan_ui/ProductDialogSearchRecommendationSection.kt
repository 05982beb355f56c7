/*
 * Holds one named group of search items with its section type and turns it to and from an Android
 * Parcel. writeToParcel and createFromParcel must stay in step: they handle the name, then the
 * item count, then each item, then the type, in that order.
 */
package com.lanrotro.plantix.dukaan_ui

import android.os.Parcel
import android.os.Parcelable

data class ProductDialogSearchRecommendationSection(
    val sectionName: String?,
    val searchItems: MutableList<ProductDialogSearchItem>,
    val sectionType: DialogSearchSectionType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionName)
        // The count goes before the items so the reader knows how many to rebuild. An empty list
        // writes 0 and reads back as an empty list.
        dest.writeInt(searchItems.size)
        for (item in searchItems) {
            item.writeToParcel(dest, flags)
        }
        dest.writeParcelable(sectionType, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProductDialogSearchRecommendationSection> {
        override fun createFromParcel(parcel: Parcel): ProductDialogSearchRecommendationSection {
            val sectionName = parcel.readString()
            val list: MutableList<ProductDialogSearchItem> = mutableListOf()
            repeat(parcel.readInt()) {
                list.add(ProductDialogSearchItem.CREATOR.createFromParcel(parcel))
            }
            // The section type is read last and asserted non-null, so a parcel holding null there
            // throws instead of building a section without a type.
            return ProductDialogSearchRecommendationSection(
                sectionName = sectionName,
                searchItems = list,
                sectionType = parcel.readParcelable(ProductDialogSearchRecommendationSection::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ProductDialogSearchRecommendationSection?> {
            return arrayOfNulls(size)
        }
    }
}
