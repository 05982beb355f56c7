package com.lanrotro.plantix.image_ui

import android.content.ContentResolver
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

object ExifHelper {
    private val TAGS = listOf(
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
        ExifInterface.TAG_GPS_ALTITUDE,
        ExifInterface.TAG_GPS_ALTITUDE_REF,
    )

    /**
     * Copies the EXIF data of the image at [sourceUri] into the image at [targetUri]. With
     * [resetOrientation] the copy is marked upright, as its pixels are already turned.
     */
    fun transferExifData(sourceUri: Uri, targetUri: Uri, contentResolver: ContentResolver, resetOrientation: Boolean) {
        val source = contentResolver.openInputStream(sourceUri)?.use { ExifInterface(it) } ?: return
        contentResolver.openFileDescriptor(targetUri, "rw")?.use { descriptor ->
            val target = ExifInterface(descriptor.fileDescriptor)
            TAGS.forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
            if (resetOrientation) {
                target.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            }
            target.saveAttributes()
        }
    }
}
