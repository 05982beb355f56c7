/*
 * Draws a straight segment between the centers of two point graphics, reading their centerPoint on
 * every draw so the line follows a dragged point. Stroke style and width are set once at
 * construction, and only the color changes per frame, chosen by drawAsError. Both colors stay 0
 * until initialize runs.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.getDpToPx

internal data class LineGraphic(
    val start: LatLngPointGraphic,
    val end: LatLngPointGraphic,
    var drawAsError: Boolean,
) : Graphic {
    override val layerLevel: Int
        get() = 1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @ColorInt
    private var lineColor = 0

    @ColorInt
    private var lineErrorColor = 0

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = LINE_WIDTH
    }

    override fun initialize(renderer: GraphicRenderer) {
        lineColor = ContextCompat.getColor(renderer.context, R.color.m3_on_highlight)
        lineErrorColor = ContextCompat.getColor(renderer.context, R.color.m3_error)
    }

    override fun draw(canvas: Canvas) {
        paint.color = if (drawAsError) {
            lineErrorColor
        } else {
            lineColor
        }
        canvas.drawLine(
            start.centerPoint.x, start.centerPoint.y,
            end.centerPoint.x, end.centerPoint.y,
            paint
        )
    }

    companion object {
        /**
         * Converted to pixels once; normal and error lines share this width.
         */
        private val LINE_WIDTH = 2.5.getDpToPx()
    }
}
