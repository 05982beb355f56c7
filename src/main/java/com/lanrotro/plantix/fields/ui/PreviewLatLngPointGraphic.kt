/*
 * Draws a map point preview as a filled inner circle ringed by a stroked circle, both centred on
 * centerPoint, while also holding the LatLng the point stands for. Colors are read from the
 * renderer's context in initialize, so until that runs both colors are 0 (fully transparent). draw
 * reuses one Paint, reconfiguring it before each circle.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

data class PreviewLatLngPointGraphic(
    override val centerPoint: PointF,
    var latLng: LatLng,
) : Graphic, PointGraphic {
    override val layerLevel = 3
    /**
     * Shared by both circles; asPoint and asStroke each reset color, style and width before use,
     * so settings from one circle never carry into the other.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokeColor: Int = 0
    private var pointColor: Int = 0

    override fun initialize(renderer: GraphicRenderer) {
        pointColor = ContextCompat.getColor(renderer.context, R.color.m3_on_primary_container)
        strokeColor = ContextCompat.getColor(renderer.context, R.color.m3_primary)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(centerPoint.x, centerPoint.y, INNER_POINT_RADIUS, asPoint(paint))
        // The stroke is centred on the 6 dp radius, so with its 6 dp width it covers 3 dp to 9 dp
        // out, overlapping the edge of the 4 dp fill.
        canvas.drawCircle(centerPoint.x, centerPoint.y, POINT_STROKE_RADIUS, asStroke(paint))
    }

    private fun asPoint(paint: Paint): Paint {
        paint.color = pointColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        return paint
    }

    private fun asStroke(paint: Paint): Paint {
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = POINT_STROKE_WIDTH
        return paint
    }

    private companion object {
        val INNER_POINT_RADIUS = 4.dpToPx
        val POINT_STROKE_RADIUS = 6.dpToPx
        val POINT_STROKE_WIDTH = 6.dpToPx
    }
}
