package com.lanrotro.plantix.image_ui

import android.content.ContentResolver
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

object ExifHelper {
    /**
     * The tags that are copied along with an image and that the EXIF debug screen shows.
     */
    val RELEVANT_EXIF_TAGS = setOf(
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
        ExifInterface.TAG_GPS_IMG_DIRECTION,
        ExifInterface.TAG_GPS_IMG_DIRECTION_REF,
    )

    /**
     * Reads [tags] from the image at [uri]: each tag with its value, null where the image lacks it;
     * empty where the image can't be opened.
     */
    fun readExifData(uri: Uri, contentResolver: ContentResolver, tags: Set<String>): Map<String, String?> {
        val exif = contentResolver.openInputStream(uri)?.use { ExifInterface(it) } ?: return emptyMap()
        return tags.associateWith { exif.getAttribute(it) }
    }

    /**
     * Copies the EXIF data of the image at [sourceUri] into the image at [targetUri]. With
     * [resetOrientation] the copy is marked upright, as its pixels are already turned.
     */
    fun transferExifData(sourceUri: Uri, targetUri: Uri, contentResolver: ContentResolver, resetOrientation: Boolean) {
        val source = contentResolver.openInputStream(sourceUri)?.use { ExifInterface(it) } ?: return
        contentResolver.openFileDescriptor(targetUri, "rw")?.use { descriptor ->
            val target = ExifInterface(descriptor.fileDescriptor)
            RELEVANT_EXIF_TAGS.forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
            if (resetOrientation) {
                target.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            }
            target.saveAttributes()
        }
    }
}
