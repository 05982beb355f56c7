/*
 * Turns Android image and pixel format integer ids into readable text labels. getFormatName maps
 * one id to a constant name through a single when expression. getName adds the raw id to that
 * label.
 */
package com.lanrotro.plantix.camera_ml

import android.graphics.ImageFormat
import android.graphics.PixelFormat

object ImageFormatHelper {
    @JvmStatic
    fun getName(format: Int): String {
        return "${getFormatName(format)} (id: $format)"
    }

    fun getFormatName(format: Int): String {
        // Branches are tested from top to bottom. If a PixelFormat and an ImageFormat constant
        // share a value, the earlier branch supplies the label. Reordering these lines can
        // therefore change the output for such ids.
        return when (format) {
            ImageFormat.UNKNOWN -> "UNKNOWN"
            PixelFormat.RGBA_8888 -> "PixelFormat.RGBA_8888"
            PixelFormat.RGBX_8888 -> "PixelFormat.RGBX_8888"
            PixelFormat.RGB_888 -> "PixelFormat.RGB_888"
            PixelFormat.RGB_332 -> "PixelFormat.RGB_332"
            PixelFormat.RGBA_5551 -> "PixelFormat.RGBA_5551"
            PixelFormat.RGBA_4444 -> "PixelFormat.RGBA_4444"
            PixelFormat.RGBA_F16 -> "PixelFormat.RGBA_F16"
            PixelFormat.RGBA_1010102 -> "PixelFormat.RGBA_1010102"
            PixelFormat.RGB_565 -> "RGB_565"
            PixelFormat.A_8 -> "PixelFormat.A_8"
            PixelFormat.LA_88 -> "PixelFormat.LA_88"
            PixelFormat.L_8 -> "PixelFormat.L_8"
            PixelFormat.TRANSPARENT -> "PixelFormat.TRANSPARENT"
            PixelFormat.TRANSLUCENT -> "PixelFormat.TRANSLUCENT"

            ImageFormat.DEPTH16 -> "ImageFormat.DEPTH16"
            ImageFormat.DEPTH_JPEG -> "ImageFormat.DEPTH_JPEG"
            ImageFormat.DEPTH_POINT_CLOUD -> "ImageFormat.DEPTH_POINT_CLOUD"
            ImageFormat.FLEX_RGBA_8888 -> "ImageFormat.FLEX_RGBA_8888"
            ImageFormat.FLEX_RGB_888 -> "ImageFormat.FLEX_RGB_888"
            ImageFormat.HEIC -> "ImageFormat.HEIC"
            ImageFormat.JPEG -> "JPEG"
            // These labels name two constants for one id, so one string covers both names.
            ImageFormat.NV16 -> "ImageFormat.NV16 / PixelFormat.YCbCr_422_SP"
            ImageFormat.NV21 -> "ImageFormat.NV21 / PixelFormat.YCbCr_420_SP"
            ImageFormat.PRIVATE -> "ImageFormat.PRIVATE"
            ImageFormat.RAW10 -> "ImageFormat.RAW10"
            ImageFormat.RAW12 -> "ImageFormat.RAW12"
            ImageFormat.RAW_PRIVATE -> "ImageFormat.RAW_PRIVATE"
            ImageFormat.RAW_SENSOR -> "ImageFormat.RAW_SENSOR"
            ImageFormat.Y8 -> "ImageFormat.Y8"
            ImageFormat.YUV_420_888 -> "ImageFormat.YUV_420_888"
            ImageFormat.YUV_422_888 -> "ImageFormat.YUV_422_888"
            ImageFormat.YUV_444_888 -> "ImageFormat.YUV_444_888"
            ImageFormat.YUY2 -> "ImageFormat.YUY2 / PixelFormat.YCbCr_422_I"
            ImageFormat.YV12 -> "ImageFormat.YV12"
            else -> "Unknown format"
        }
    }
}
