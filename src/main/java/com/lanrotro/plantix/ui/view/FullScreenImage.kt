/*
 * Holds an image URI with an optional preview URI, title and caption, and flattens them into a
 * Parcel so the image can be passed between Android components. The secondary constructors fill
 * each omitted field with a null preview or empty text.
 */
package com.lanrotro.plantix.ui.view

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FullScreenImage(
    val uri: Uri,
    var previewUri: Uri? = null,
    var titleText: String? = "",
    var captionText: String? = ""
) : Parcelable {

    constructor(uri: Uri, title: String?, caption: String?) : this(uri, null, title, caption)
    constructor(uri: Uri, previewUri: Uri?, title: String?) : this(uri, previewUri, title, "")
    constructor(uri: Uri) : this(uri, null, "", "")

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel: uri, previewUri, titleText,
     * captionText.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(previewUri, flags)
        parcel.writeString(titleText)
        parcel.writeString(captionText)
    }

    companion object CREATOR : Parcelable.Creator<FullScreenImage> {
        /**
         * uri was written non-null, so it is asserted on read, while previewUri may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = FullScreenImage(
            parcel.readParcelable<Uri>(FullScreenImage::class.java.classLoader)!!,
            parcel.readParcelable<Uri>(FullScreenImage::class.java.classLoader),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FullScreenImage?> {
            return arrayOfNulls(size)
        }
    }
}
