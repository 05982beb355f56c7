package com.lanrotro.plantix.image_ui

import android.os.Environment
import java.io.File

object ImageUtils {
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
