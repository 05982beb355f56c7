/*
 * Draws a small marker at the midpoint of a LineGraphic and reports whether a touch lands in a
 * square hit area around it. Each draw first recomputes the midpoint from the line's current end
 * points and moves the hit rectangle there, so onTouchDown tests against the position last drawn.
 * The marker cannot be dragged: the move, up and coordinate callbacks do nothing, and splitPoint
 * is derived from the rectangle. drawAsError switches the ring to the error color.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

internal data class SplitLinePointGraphic(
    val lineToSplit: LineGraphic,
    var drawAsError: Boolean
) : TouchableGraphic {

    override val layerLevel: Int
        get() = 2

    /**
     * Before the first draw the rectangle is all zeros, so this yields (0, 0).
     */
    val splitPoint: PointF
        get() {
            return PointF(pointRect.centerX(), pointRect.centerY())
        }

    private var pointColor: Int = 0
    private var strokeColor: Int = 0
    private var strokeErrorColor: Int = 0
    private var pointRect: RectF = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onTouchDown(x: Float, y: Float): Boolean {
        // The rectangle starts empty, so this returns false until draw has positioned it.
        return pointRect.contains(x, y)
    }

    override fun onTouchMove(x: Float, y: Float) { /* no-op */
    }

    override fun onTouchUp() { /* no-op */
    }

    override fun setGraphicCoordinates(x: Float, y: Float) { /* no-op */
    }

    override fun initialize(renderer: GraphicRenderer) {
        pointColor = ContextCompat.getColor(renderer.context, R.color.m3_on_highlight_container)
        strokeColor = ContextCompat.getColor(renderer.context, R.color.m3_highlight_container)
        strokeErrorColor = ContextCompat.getColor(renderer.context, R.color.m3_error_container)
    }

    override fun draw(canvas: Canvas) {
        updateRect()

        canvas.drawCircle(
            pointRect.centerX(),
            pointRect.centerY(),
            INNER_POINT_RADIUS,
            asPoint(paint)
        )
        canvas.drawCircle(
            pointRect.centerX(),
            pointRect.centerY(),
            POINT_STROKE_RADIUS,
            asStroke(paint)
        )
    }

    private fun updateRect() {
        val dx = (lineToSplit.end.centerPoint.x - lineToSplit.start.centerPoint.x)
        val dy = (lineToSplit.end.centerPoint.y - lineToSplit.start.centerPoint.y)
        // Example: start (10, 20) and end (30, 60) give dx 20 and dy 40, so the midpoint is (20,
        // 40).
        val x = lineToSplit.start.centerPoint.x + dx / 2
        val y = lineToSplit.start.centerPoint.y + dy / 2

        // Leaves the rectangle as it is when the midpoint has not moved since the last draw.
        if (pointRect.centerX() == x && pointRect.centerY() == y) return

        // The hit square reaches 12 dp each way from the midpoint, 24 dp across, far wider than
        // the drawn marker.
        pointRect.left = x - HIT_RECT_OFFSET
        pointRect.bottom = y + HIT_RECT_OFFSET
        pointRect.right = x + HIT_RECT_OFFSET
        pointRect.top = y - HIT_RECT_OFFSET
    }

    private fun asPoint(paint: Paint): Paint {
        paint.color = pointColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        return paint
    }

    private fun asStroke(paint: Paint): Paint {
        paint.color = if (drawAsError) strokeErrorColor else strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = POINT_STROKE_WIDTH
        return paint
    }

    private companion object {
        val INNER_POINT_RADIUS = 2.dpToPx
        val POINT_STROKE_RADIUS = 3.dpToPx
        val POINT_STROKE_WIDTH = 3.dpToPx
        val HIT_RECT_OFFSET = 12.dpToPx
    }
}
