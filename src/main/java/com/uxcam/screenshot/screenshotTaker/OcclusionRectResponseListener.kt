/*
 * Callback that receives a screenshot bitmap and its occlusion rectangles, which may be null.
 */
package com.uxcam.screenshot.screenshotTaker

import android.graphics.Bitmap
import android.graphics.Rect

internal interface OcclusionRectResponseListener {
    fun onOcclusionRectsReceived(screenshot: Bitmap, rectangles: List<Rect>?)
}
