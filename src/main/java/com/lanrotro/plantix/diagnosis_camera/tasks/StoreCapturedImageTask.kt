package com.lanrotro.plantix.diagnosis_camera.tasks

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.lanrotro.plantix.camera.CapturedImage
import com.lanrotro.plantix.image_ui.ImageLocationData
import com.lanrotro.plantix.image_ui.ImageUtils
import java.io.File
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Stores a captured JPEG in the app's pictures folder of the gallery, with its rotation and the
 * location it was taken at in the EXIF data.
 */
class StoreCapturedImageTask(
    private val capturedImage: CapturedImage,
    private val fileName: String,
    private val fileDirectory: String,
    private val locationData: ImageLocationData?,
    private val contentResolver: ContentResolver,
) {

    fun store(): Task<Uri> = Tasks.call(executor) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        }
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + fileDirectory
            )
            contentResolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                values
            )
        } else {
            val file = ImageUtils.createImageFile(fileName, fileDirectory)
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } ?: throw IllegalStateException("Could not create content uri for image.")
        contentResolver.openOutputStream(uri)?.use { it.write(capturedImage.capturedEncodedImage) }
            ?: throw IllegalStateException("Failed to open OutputStream for image uri.")
        // The image is already stored, so an EXIF failure is only logged.
        try {
            writeExif(uri)
        } catch (e: Exception) {
            Timber.e(e)
        }
        uri
    }

    private fun writeExif(uri: Uri) {
        contentResolver.openFileDescriptor(uri, "rw")?.use { descriptor ->
            val exif = ExifInterface(descriptor.fileDescriptor)
            exif.setAttribute(
                ExifInterface.TAG_ORIENTATION,
                orientationOf(capturedImage.capturedRotationDegrees).toString()
            )
            locationData?.let {
                exif.setGpsInfo(it.location)
                it.direction?.let { direction ->
                    exif.setAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION, "${(direction * 100).toLong()}/100")
                    exif.setAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION_REF, ExifInterface.GPS_DIRECTION_MAGNETIC)
                }
            }
            exif.saveAttributes()
        }
    }

    private fun orientationOf(rotationDegrees: Int): Int = when (rotationDegrees) {
        90 -> ExifInterface.ORIENTATION_ROTATE_90
        180 -> ExifInterface.ORIENTATION_ROTATE_180
        270 -> ExifInterface.ORIENTATION_ROTATE_270
        else -> ExifInterface.ORIENTATION_NORMAL
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
