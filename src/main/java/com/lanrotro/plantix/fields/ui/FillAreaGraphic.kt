/*
 * Translucent filled polygon through the centre points of a list of PointGraphic, drawn on layer
 * 0. initialize must run before draw so that the preview, normal and error colours are resolved
 * from the renderer's context. draw rebuilds areaPath from the current points on every call, and
 * other graphics read that public path.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import androidx.core.content.ContextCompat

import com.lanrotro.plantix.ui.R

internal data class FillAreaGraphic(
    val points: List<PointGraphic>,
    var drawAsError: Boolean = false,
    val drawAsPreview: Boolean = false,
) : Graphic {
    private var areaColor = 0
    private var areaErrorColor = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
    }
    val areaPath = Path()
    override val layerLevel = 0

    override fun initialize(renderer: GraphicRenderer) {
        areaColor = ContextCompat.getColor(
            renderer.context,
            if (drawAsPreview) R.color.m3_primary_container_alpha
            else R.color.m3_highlight_container_alpha
        )
        areaErrorColor = ContextCompat.getColor(
            renderer.context,
            R.color.m3_error_container_alpha
        )
    }

    override fun draw(canvas: Canvas) {
        update()
        paint.color = if (drawAsError) areaErrorColor else areaColor
        canvas.drawPath(areaPath, paint)
    }

    private fun update() {
        // first() throws on an empty list. The start point is also the first lineTo target, which
        // adds a zero-length segment, and close() joins the last point back to it.
        val startPoint = points.first().centerPoint
        areaPath.reset()
        areaPath.moveTo(startPoint.x, startPoint.y)
        val pointsCenter = points.map { it.centerPoint }
        for (point in pointsCenter) {
            areaPath.lineTo(point.x, point.y)
        }
        areaPath.close()
    }
}
