/*
 * Copies an image from a source Uri into either an app cache file or the shared Pictures gallery,
 * normalising it on the way. Both suspending entry points switch to an IO dispatcher and end in
 * copySourceImageToTargetUri, which decodes a downsampled bitmap, rotates it upright from Exif or
 * MediaStore orientation, writes it as JPEG at quality 80 to the target Uri and then copies Exif
 * data across. The gallery path uses a pending MediaStore entry on Android Q and later, or a plain
 * file plus a DATA row before that. Decode, write and target-creation errors surface as
 * exceptions, while Exif copying and the gallery orientation lookup fail quietly.
 */
package com.lanrotro.plantix.image_ui

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import androidx.exifinterface.media.ExifInterface
import timber.log.Timber
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CopyImageHelper {

    suspend fun copyImageToCache(
        context: Context,
        sourceImageUri: Uri,
        targetFileName: String,
        isFromExternalCamera: Boolean,
        cacheDirectoryName: String? = null,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Uri = withContext(ioDispatcher) {
        val targetFile = createCacheFile(
            context = context,
            fileName = targetFileName,
            cacheDirectoryName = cacheDirectoryName
        )
        val targetUri = Uri.fromFile(targetFile)
        copySourceImageToTargetUri(
            sourceUri = sourceImageUri,
            targetUri = targetUri,
            isFromExternalCamera = isFromExternalCamera,
            contentResolver = context.contentResolver
        )
        targetUri
    }

    /**
     * With a null directory name the file lands directly in cacheDir, otherwise in a subdirectory
     * created on demand. An existing file is deleted and recreated, so the result is always a new,
     * empty file; error throws IllegalStateException when any of these file steps fails.
     */
    @WorkerThread
    private fun createCacheFile(
        context: Context,
        fileName: String,
        cacheDirectoryName: String?,
    ): File {
        val externalCacheDir = if (cacheDirectoryName == null) {
            context.cacheDir
        } else {
            val dir = File(context.cacheDir, cacheDirectoryName)
            if (!dir.exists() && !dir.mkdirs()) {
                error("Failed to create cache directory: '$cacheDirectoryName'.")
            }
            dir
        }

        val file = File(externalCacheDir, fileName)
        if (file.exists() && !file.delete()) {
            error("Failed to delete old image file: '$fileName'.")
        }
        // After a successful delete the file no longer exists, so createNewFile is attempted
        // whether or not the file existed before.
        if (!file.exists() && !file.createNewFile()) {
            error("Failed to create new image file: '$fileName'.")
        }
        return file
    }

    /**
     * From Android Q the MediaStore insert with RELATIVE_PATH is used; on older versions the file
     * is written first and registered afterwards.
     */
    suspend fun copyImageToGallery(
        sourceImageUri: Uri,
        targetFileName: String,
        appDirectoryName: String,
        isFromExternalCamera: Boolean,
        contentResolver: ContentResolver,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Uri = withContext(ioDispatcher) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            copyImageAndroidQ(
                sourceImageUri,
                targetFileName,
                appDirectoryName,
                isFromExternalCamera,
                contentResolver
            )
        } else {
            copyImageLegacy(
                sourceImageUri,
                targetFileName,
                appDirectoryName,
                isFromExternalCamera,
                contentResolver
            )
        }
    }

    /**
     * Inserts a pending MediaStore row, writes the image through its Uri, then clears IS_PENDING;
     * while pending the item is hidden from other apps.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @WorkerThread
    private fun copyImageAndroidQ(
        sourceUri: Uri,
        targetFileName: String,
        targetRelativeDirectory: String,
        isFromExternalCamera: Boolean,
        contentResolver: ContentResolver
    ): Uri {
        // For a directory of "Scans" this yields "Pictures/Scans".
        val relativePath =
            Environment.DIRECTORY_PICTURES + File.separator + targetRelativeDirectory
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DISPLAY_NAME, targetFileName)
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val collection = MediaStore.Images.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY
        )
        // insert returns null when the provider refuses the row, which is treated as fatal.
        val targetUri = contentResolver.insert(collection, values)
            ?: throw IllegalStateException("Could not create content uri for image.")
        try {
            copySourceImageToTargetUri(sourceUri, targetUri, isFromExternalCamera, contentResolver)
        } catch (exception: Exception) {
            // Removing the row keeps a failed copy from leaving a pending, empty entry behind
            // before the error is rethrown.
            contentResolver.delete(targetUri, null, null)
            throw exception
        }
        // Values are cleared so the update changes only IS_PENDING and does not resend name, type
        // or path.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        contentResolver.update(targetUri, values, null, null)
        return targetUri
    }

    /**
     * Writes the image into the file from ImageUtils.createImageFile first and only then registers
     * it through the DATA column; if that insert returns null, the written file stays on disk and
     * an exception is thrown.
     */
    @WorkerThread
    fun copyImageLegacy(
        sourceUri: Uri,
        targetFileName: String,
        targetRelativeDirectory: String,
        isFromExternalCamera: Boolean,
        contentResolver: ContentResolver
    ): Uri {
        val imageFile = ImageUtils.createImageFile(targetFileName, targetRelativeDirectory)
        val targetUri = Uri.fromFile(imageFile)
        copySourceImageToTargetUri(sourceUri, targetUri, isFromExternalCamera, contentResolver)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DISPLAY_NAME, targetFileName)
            put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
        }
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("Could not create content uri for image.")
    }

    /**
     * Exif data is transferred only after the JPEG has been written to targetUri, and a failure
     * there is only logged, so the copy still succeeds without metadata.
     */
    @WorkerThread
    private fun copySourceImageToTargetUri(
        sourceUri: Uri,
        targetUri: Uri,
        isFromExternalCamera: Boolean,
        contentResolver: ContentResolver,
    ) {
        // A null decode result becomes a NullPointerException with its own message.
        val source = decodeSampledBitmap(sourceUri, contentResolver)
            ?: throw NullPointerException("Could not decode Bitmap.")
        val rotation = getRotation(sourceUri, isFromExternalCamera, contentResolver)
        val rotatedBitmap = rotate(source, rotation)
        saveBitmap(rotatedBitmap, targetUri, contentResolver)
        // When the angle is 0 rotate returns the same instance, so this also recycles the decoded
        // source.
        rotatedBitmap.recycle()
        try {
            ExifHelper.transferExifData(sourceUri, targetUri, contentResolver, true)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @WorkerThread
    private fun saveBitmap(bitmap: Bitmap, targetUri: Uri, contentResolver: ContentResolver) {
        // use closes the stream after compressing; a null stream from the resolver falls to the
        // elvis branch and throws.
        contentResolver.openOutputStream(targetUri)?.use { output ->
            bitmap.compress(CompressFormat.JPEG, 80, output)
            output.flush()
        } ?: throw IllegalStateException("Failed to open OutputStream for target uri. (OutputStream == null)")
    }

    /**
     * Two passes over the same source: the first, with inJustDecodeBounds, only fills outWidth and
     * outHeight without allocating pixels, and the second decodes with the sample size derived
     * from them.
     */
    @WorkerThread
    private fun decodeSampledBitmap(sourceUri: Uri, contentResolver: ContentResolver): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = Options().apply {
            inJustDecodeBounds = true
        }
        decodeBitmap(options, sourceUri, contentResolver)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return decodeBitmap(options, sourceUri, contentResolver)
    }

    /**
     * On OutOfMemoryError the sample size is doubled and the decode retried recursively, so each
     * retry halves both dimensions; IOException is rethrown as IllegalStateException. In the
     * bounds pass BitmapFactory returns null, which decodeSampledBitmap ignores.
     */
    @WorkerThread
    private fun decodeBitmap(
        options: Options,
        sourceUri: Uri,
        contentResolver: ContentResolver
    ): Bitmap? {
        try {
            contentResolver.openAssetFileDescriptor(sourceUri, "r").use {
                if (it == null) throw IllegalStateException("Failed to open FileDescriptor for source uri. (OutputStream == null)")
                return BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options)
            }
        } catch (outOfMemoryError: OutOfMemoryError) {
            Timber.e(outOfMemoryError)
            options.inSampleSize *= 2
            return decodeBitmap(options, sourceUri, contentResolver)
        } catch (exception: IOException) {
            throw IllegalStateException(
                "Could not read bitmap from uri.",
                exception
            )
        }
    }

    /**
     * Picks the power of two at which both half dimensions still stay at least 500 pixels. Example
     * 4000x3000: halves are 2000x1500; 1 and 2 pass (2000x1500, 1000x750), 4 fails on 500x375, so
     * 4 is returned and the bitmap decodes at about 1000x750. An image with both sides at most 500
     * returns 1 directly.
     */
    private fun calculateInSampleSize(options: Options): Int {
        val height = options.outHeight
        val width = options.outWidth
        val reqSize = 500

        if (height <= reqSize && width <= reqSize) {
            return 1
        }
        var inSampleSize = 1
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        while ((halfHeight / inSampleSize) >= reqSize && (halfWidth / inSampleSize) >= reqSize) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * The flag chooses where the angle comes from: Exif tags for camera captures, the MediaStore
     * orientation column otherwise.
     */
    private fun getRotation(
        imageUri: Uri,
        isExternalCameraImage: Boolean,
        contentResolver: ContentResolver
    ): Int {
        return if (isExternalCameraImage) {
            getRotationFromCamera(imageUri, contentResolver)
        } else {
            getRotationFromGallery(imageUri, contentResolver)
        }
    }

    /**
     * Only the three plain rotation tags map to an angle; normal, missing, flipped or transposed
     * orientations give 0, as does a null input stream, while errors opening or parsing the stream
     * propagate.
     */
    private fun getRotationFromCamera(imageUri: Uri, contentResolver: ContentResolver): Int {
        var rotate = 0
        contentResolver.notifyChange(imageUri, null)
        val imageStream = contentResolver.openInputStream(imageUri)
        if (imageStream != null) {
            val exif = imageStream.use { ExifInterface(it) }
            when (
                exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            ) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotate = 90
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotate = 180
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotate = 270
                }
            }
        }
        return rotate
    }

    /**
     * Both branches request the same orientation column through different constants. Any
     * exception, including a null cursor failing the !! check, and an empty cursor both yield 0.
     */
    private fun getRotationFromGallery(imageUri: Uri, contentResolver: ContentResolver): Int {
        val columns = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Images.Media.ORIENTATION
            )
        } else {
            arrayOf(
                MediaStore.Images.ImageColumns.ORIENTATION
            )
        }
        try {
            contentResolver.query(imageUri, columns, null, null, null)
                .use { cursor ->
                    if (cursor!!.moveToFirst()) {
                        return cursor.getInt(cursor.getColumnIndex(columns[0]))
                    }
                }
        } catch (e: Exception) {
            return 0
        }
        return 0
    }

    /**
     * Rotating by 90 or 270 swaps width and height in the result, and filter true smooths the
     * resampled pixels; an angle of 0 returns the input unchanged.
     */
    private fun rotate(bitmap: Bitmap, angle: Int): Bitmap {
        if (angle != 0) {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }
        return bitmap
    }
}
