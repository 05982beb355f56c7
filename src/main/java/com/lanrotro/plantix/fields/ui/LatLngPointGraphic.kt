/*
 * Draws a draggable map vertex and handles the touch gestures that move it. The renderer is
 * expected to call initialize before draw, because every color stays 0 until then. A gesture runs
 * onTouchDown, which tests the finger against a square hit rect 24dp each side of centerPoint,
 * then onTouchMove calls that drag centerPoint, then onTouchUp, which drops the drag offsets and
 * the touched ring. centerPoint is a mutable PointF that LineGraphic reads directly, so moving it
 * here also moves any line attached to this point.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.getDpToPx

internal data class LatLngPointGraphic(
    override val centerPoint: PointF,
    var latLng: LatLng,
    var drawAsError: Boolean = false,
    var drawClickHighlight: Boolean = false
) : TouchableGraphic, PointGraphic {

    /**
     * Sits above LineGraphic, whose level is 1.
     */
    override val layerLevel: Int
        get() = 3
    /**
     * One Paint is reused for every circle; each as* helper resets color, style and stroke width,
     * so no setting carries over from the previous circle.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pointRect: RectF = RectF()

    @ColorInt
    private var pointColor = 0

    @ColorInt
    private var strokeColor = 0

    @ColorInt
    private var strokeErrorColor = 0

    @ColorInt
    private var touchStrokeColor = 0

    @ColorInt
    private var closeHighlightColor = 0

    /**
     * Finger-to-center distance, fixed on the first move of a drag; null means it has not been
     * captured yet.
     */
    private var centerXOffset: Int? = null
    private var centerYOffset: Int? = null
    private var isTouched = false

    override fun onTouchMove(x: Float, y: Float) {
        // Keeps the grab offset so the point does not jump under the finger: grabbing a point
        // centered at x 100 with the finger at 110 gives -10, and a later move to 130 puts the
        // center at 120.
        centerXOffset = centerXOffset ?: (pointRect.centerX() - x).toInt()
        centerYOffset = centerYOffset ?: (pointRect.centerY() - y).toInt()

        centerPoint.set(x + (centerXOffset ?: 0), y + (centerYOffset ?: 0))
        updateRect()
    }

    override fun onTouchUp() {
        centerXOffset = null
        centerYOffset = null
        isTouched = false
    }

    override fun onTouchDown(x: Float, y: Float): Boolean {
        // Refreshes the rect first because centerPoint may have changed since the last draw.
        updateRect()
        isTouched = pointRect.contains(x, y)
        return isTouched
    }

    override fun initialize(renderer: GraphicRenderer) {
        pointColor = ContextCompat.getColor(renderer.context, R.color.m3_on_highlight_container)
        strokeColor = ContextCompat.getColor(renderer.context, R.color.m3_highlight_container)
        strokeErrorColor = ContextCompat.getColor(renderer.context, R.color.m3_error_container)
        touchStrokeColor = ContextCompat.getColor(renderer.context, R.color.m3_highlight)
        closeHighlightColor = ContextCompat.getColor(renderer.context, R.color.ripple_white)
    }

    override fun setGraphicCoordinates(x: Float, y: Float) {
        // Clearing the offsets makes the next drag recompute them against the new position.
        centerXOffset = null
        centerYOffset = null
        centerPoint.set(x, y)
        updateRect()
    }

    override fun draw(canvas: Canvas) {
        updateRect()

        // The radius equals the hit offset, so this fills the circle inscribed in the hit square.
        if (drawClickHighlight) {
            canvas.drawCircle(
                pointRect.centerX(),
                pointRect.centerY(),
                POINT_CLICK_RADIUS,
                paint.asClickHighlight()
            )
        }
        canvas.drawCircle(
            pointRect.centerX(),
            pointRect.centerY(),
            INNER_POINT_RADIUS,
            paint.asPoint()
        )
        // The stroke is centered on the 6dp radius with a 6dp width, so the ring spans 3dp to 9dp
        // and covers the edge of the 4dp fill.
        canvas.drawCircle(
            pointRect.centerX(),
            pointRect.centerY(),
            POINT_STROKE_RADIUS,
            paint.asStroke()
        )

        if (isTouched) {
            canvas.drawCircle(
                pointRect.centerX(),
                pointRect.centerY(),
                POINT_TOUCH_STROKE_RADIUS,
                paint.asTouchStroke()
            )
        }
    }

    private fun updateRect() {
        val y = centerPoint.y
        val x = centerPoint.x
        // Skips the rewrite when the rect is already centered on the point.
        if (pointRect.centerX() == x && pointRect.centerY() == y) return
        pointRect.top = y - HIT_RECT_OFFSET
        pointRect.bottom = y + HIT_RECT_OFFSET
        pointRect.left = x - HIT_RECT_OFFSET
        pointRect.right = x + HIT_RECT_OFFSET
    }

    private fun Paint.asClickHighlight(): Paint {
        color = closeHighlightColor
        style = Paint.Style.FILL
        strokeWidth = 0f
        return this
    }

    private fun Paint.asPoint(): Paint {
        color = pointColor
        style = Paint.Style.FILL
        strokeWidth = 0f
        return this
    }

    private fun Paint.asStroke(): Paint {
        color = if (drawAsError) strokeErrorColor else strokeColor
        style = Paint.Style.STROKE
        strokeWidth = POINT_STROKE_WIDTH
        return this
    }

    private fun Paint.asTouchStroke(): Paint {
        color = touchStrokeColor
        style = Paint.Style.STROKE
        strokeWidth = POINT_TOUCH_STROKE_WIDTH
        return this
    }

    companion object {
        /**
         * Converted to pixels once, when the companion object is initialized.
         */
        private val INNER_POINT_RADIUS = 4.getDpToPx()
        private val POINT_STROKE_RADIUS = 6.getDpToPx()
        private val POINT_STROKE_WIDTH = 6.getDpToPx()
        private val POINT_TOUCH_STROKE_RADIUS = 8.getDpToPx()
        private val POINT_TOUCH_STROKE_WIDTH = 3.getDpToPx()
        private val HIT_RECT_OFFSET = 24.getDpToPx()
        private val POINT_CLICK_RADIUS = HIT_RECT_OFFSET
    }
}
