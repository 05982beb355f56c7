/*
 * Holds one captured frame as its encoded bytes, capture size, rotation and a preview bitmap.
 */
package com.lanrotro.plantix.camera

import android.graphics.Bitmap

class CapturedImage(
        val captureWidth: Int,
        val captureHeight: Int,
        val capturedEncodedImage: ByteArray,
        val capturedRotationDegrees: Int,
        val previewBitmap: Bitmap
) {

    /**
     * Equality compares the encoded bytes by content, plus the rotation; width, height and the
     * preview bitmap are ignored, so two captures with identical bytes and rotation are equal even
     * if their previews differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CapturedImage

        if (!capturedEncodedImage.contentEquals(other.capturedEncodedImage)) return false
        if (capturedRotationDegrees != other.capturedRotationDegrees) return false

        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = capturedEncodedImage.contentHashCode()
        result = 31 * result + capturedRotationDegrees
        return result
    }

    override fun toString(): String {
        // Prints every byte of the encoded image, so the string grows with the image size.
        return "CapturedImage(captureWidth=$captureWidth, captureHeight=$captureHeight, capturedEncodedImage=${capturedEncodedImage.contentToString()}, capturedRotationDegrees=$capturedRotationDegrees, previewBitmap=$previewBitmap)"
    }
}
