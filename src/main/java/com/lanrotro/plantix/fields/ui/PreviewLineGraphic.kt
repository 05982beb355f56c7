/*
 * Draws a straight stroked segment between the current centerPoint of two preview point graphics.
 * It reads their positions on every draw, so the line follows the points when their centres
 * change. The paint's style and width are fixed at construction; its color is set only in
 * initialize.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

data class PreviewLineGraphic(
    val start: PreviewLatLngPointGraphic,
    val end: PreviewLatLngPointGraphic,
) : Graphic {

    override val layerLevel = 1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = LINE_WIDTH
    }

    override fun initialize(renderer: GraphicRenderer) {
        paint.color = ContextCompat.getColor(renderer.context, R.color.m3_primary)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawLine(
            start.centerPoint.x,
            start.centerPoint.y,
            end.centerPoint.x,
            end.centerPoint.y,
            paint
        )
    }

    private companion object {
        val LINE_WIDTH = 2.5.dpToPx
    }
}
