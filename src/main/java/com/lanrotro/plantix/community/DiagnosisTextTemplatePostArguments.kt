/*
 * Carries the crop, image URI, detected pathogen IDs and source that the post composer needs when
 * it starts from a diagnosis, and flattens them into a Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: crop, URI, ID count, each ID, then
 * source.
 */
package com.lanrotro.plantix.community

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop

data class DiagnosisTextTemplatePostArguments(
    val crop: Crop,
    val imageUri: Uri,
    val detectedPathogensIds: List<Int>,
    override val source: String
) : ComposePostArguments {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(crop, flags)
        parcel.writeParcelable(imageUri, flags)
        // The list is written as its size followed by each Int, so [4, 7] becomes 2, 4, 7. The
        // reader uses this count to know how many Ints to read before the source string.
        parcel.writeInt(detectedPathogensIds.size)
        detectedPathogensIds.forEach {
            parcel.writeInt(it)
        }
        parcel.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisTextTemplatePostArguments> {
        override fun createFromParcel(parcel: Parcel): DiagnosisTextTemplatePostArguments {
            val crop = parcel.readParcelable<Crop>(DiagnosisTextTemplatePostArguments::class.java.classLoader)!!
            val imageUri = parcel.readParcelable<Uri>(DiagnosisTextTemplatePostArguments::class.java.classLoader)!!
            val detectedPathogenCount = parcel.readInt()
            val detectedPathogensIds = ArrayList<Int>(detectedPathogenCount)
            repeat(detectedPathogenCount) {
                detectedPathogensIds.add(parcel.readInt())
            }
            val source = parcel.readString()!!
            return DiagnosisTextTemplatePostArguments(crop, imageUri, detectedPathogensIds, source)
        }

        override fun newArray(size: Int): Array<DiagnosisTextTemplatePostArguments?> {
            return arrayOfNulls(size)
        }
    }
}
