/*
 * Draws an optional text label, such as an area size, near the centroid of a FillAreaGraphic on
 * layer 4. The bounds come from the fill's areaPath, which is rebuilt only when the fill draws, so
 * they reflect the fill's last draw. Nothing is drawn while text is null, and the fill's error
 * flag switches the text colour.
 */
package com.lanrotro.plantix.fields.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.utils.getSpToPx

internal data class FillAreaSizeTextGraphic(
    val area: FillAreaGraphic,
    var text: String? = null
) : Graphic {

    companion object {
        /**
         * Padding that lets the clamped label position extend up to 4 dp beyond the path's bounds.
         */
        private val maxDistance = getDpToPx(4)
    }

    override val layerLevel = 4
    private val tmpCentroid = PointF()
    private val tmpBoundaries = RectF()
    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    private var textColor = 0
    private var textErrorColor = 0

    override fun initialize(renderer: GraphicRenderer) {
        val context: Context = renderer.context
        paint.typeface = ResourcesCompat.getFont(context, R.font.noto_sans_bold)
        paint.textSize = getSpToPx(16)
        paint.setShadowLayer(getDpToPx(3), 2f, 2f, ContextCompat.getColor(context, R.color.black))
        textColor = ContextCompat.getColor(context, R.color.white)
        textErrorColor = ContextCompat.getColor(context, R.color.m3_error_container)
    }

    override fun draw(canvas: Canvas) {
         text?.let { areaText ->
             paint.color = if (area.drawAsError) textErrorColor else textColor
             // The bounds are recomputed from the path on each draw and then widened by
             // maxDistance on every side.
             tmpBoundaries.setEmpty()
             area.areaPath.computeBounds(tmpBoundaries, false)
             tmpBoundaries.left -= maxDistance
             tmpBoundaries.top -= maxDistance
             tmpBoundaries.right += maxDistance
             tmpBoundaries.bottom += maxDistance
             val textWidth = paint.measureText(areaText)
             computeAreaCentroid(tmpCentroid, tmpBoundaries)
             // Half the measured width is subtracted to centre the text horizontally. The y value
             // is the text baseline, so the text sits just above the centroid.
             canvas.drawText(
                 areaText,
                 tmpCentroid.x - (textWidth / 2),
                 tmpCentroid.y,
                 paint
             )
         }
    }

    /**
     * Polygon centroid: each edge from the previous point to the current one, wrapping from the
     * last point to the first, adds its cross product d, weighted by the summed coordinates. The
     * totals are divided by six times the signed area. For the square (0,0),(2,0),(2,2),(0,2), cx
     * and cy both sum to -24, area() gives -4, and -24 / -24 yields the centroid (1,1).
     */
    private fun computeAreaCentroid(result: PointF, inBounds: RectF?) {
        var cx = 0f
        var cy = 0f
        val points = area.points
        var prevIndex = points.size - 1
        points.forEachIndexed { index, pointGraphic ->
            val point = pointGraphic.centerPoint
            val prevPoint = points[prevIndex].centerPoint
            val d = point.x * prevPoint.y - prevPoint.x * point.y
            cx += (point.x + prevPoint.x) * d
            cy += (point.y + prevPoint.y) * d
            prevIndex = index
        }
        val denominator = area() * 6
        result.set(cx / denominator, cy / denominator)
        // Clamping into the padded bounds keeps the label from landing far from the drawn outline.
        // A null or empty bounds rectangle skips the clamp.
        if (inBounds?.isEmpty == false) {
            result.x = result.x.coerceIn(inBounds.left, inBounds.right)
            result.y = result.y.coerceIn(inBounds.top, inBounds.bottom)
        }
    }

    /**
     * Signed area whose sign follows the point order. computeAreaCentroid divides by it as well,
     * so the sign cancels there; the example square gives -4.
     */
    private fun area(): Float {
        // Shoelace formula
        val points = area.points
        var sum = 0f
        var prevIndex = points.size - 1
        points.forEachIndexed { index, pointGraphic ->
            val point = pointGraphic.centerPoint
            val prevPoint = points[prevIndex].centerPoint
            sum = sum + point.x * prevPoint.y - point.y * prevPoint.x
            prevIndex = index
        }
        return sum / 2
    }
}
