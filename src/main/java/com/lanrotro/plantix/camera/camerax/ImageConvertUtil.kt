/*
 * Turns a captured image's planes into encoded bytes, and decodes those bytes into a bitmap scaled
 * by a factor. The scaled decode first reads only the header to get the full size and compute the
 * target. It then decodes with a sample size taken from the factor, and resizes the result only if
 * it does not already match the target.
 */
package com.lanrotro.plantix.camera.camerax

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size

import androidx.camera.core.ImageProxy

object ImageConvertUtil {
    @JvmStatic
    fun convertPlanesToEncodedImage(planes: Array<ImageProxy.PlaneProxy>): ByteArray {
        // Only the first plane is read. Rewinding before copying the whole capacity means earlier
        // reads of the buffer do not shorten the result.
        val jpegBuffer = planes[0].buffer
        jpegBuffer.rewind()
        val bytes = ByteArray(jpegBuffer.capacity())
        jpegBuffer.get(bytes)
        return bytes
    }

    @JvmStatic
    fun convertEncodedImageToScaledBitmap(encodedImage: ByteArray, scaleFactor: Float): Bitmap {
        val rawSize = readSizeFromEncodedImage(encodedImage)
        val targeSize = scale(rawSize, scaleFactor)

        val scaledBitmap = decodeScaledBitmap(encodedImage, scaleFactor) ?: throw IllegalStateException("Unable to decode bitmap.")
        // For a 4000x3000 image and factor 0.25 the target is 1000x750. The sample size truncates
        // to 0, which BitmapFactory treats as 1, so a full-size decode arrives here and is resized
        // to 1000x750.
        return if (scaledBitmap.width != targeSize.width || scaledBitmap.height != targeSize.height) {
            Bitmap.createScaledBitmap(
                    scaledBitmap,
                    targeSize.width,
                    targeSize.height,
                    true
            )
        } else {
            scaledBitmap
        }
    }

    fun scale(size: Size, scale: Float): Size {
        // Truncates toward zero; for example, width 1001 at scale 0.5 gives 500.
        return Size((size.width * scale).toInt(), (size.height * scale).toInt())
    }

    fun readSizeFromEncodedImage(encodedImage: ByteArray): Size {
        val options = BitmapFactory.Options().apply {
            // Decodes only the header, filling outWidth and outHeight without allocating a bitmap.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(encodedImage, 0, encodedImage.size, options)
        return Size(options.outWidth, options.outHeight)
    }

    fun decodeScaledBitmap(encodedImage: ByteArray, scale: Float): Bitmap? {
        val options = BitmapFactory.Options().apply {
            // The factor is truncated to an integer; the decoder then divides each dimension by
            // this value, rounded down to a power of two.
            inSampleSize = scale.toInt()
        }
        return BitmapFactory.decodeByteArray(encodedImage, 0, encodedImage.size, options)
    }
}
