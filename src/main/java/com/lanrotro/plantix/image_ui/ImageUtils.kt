package com.lanrotro.plantix.image_ui

import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageUtils {
    /**
     * A JPEG file name from the current time, e.g. "20240131_154500_123.jpg".
     */
    fun createImageFileName(): String =
        SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg"

    /**
     * A file named [fileName] in the [relativeDirectory] of the public pictures folder, which is
     * created when missing.
     */
    @Suppress("DEPRECATION")
    fun createImageFile(fileName: String, relativeDirectory: String): File {
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), relativeDirectory)
        directory.mkdirs()
        return File(directory, fileName)
    }
}
