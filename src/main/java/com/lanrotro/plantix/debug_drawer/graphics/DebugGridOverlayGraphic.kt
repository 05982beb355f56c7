/*
 * Draws a debug overlay onto a canvas: a faint square grid spaced size8Dp apart and, over it, four
 * opaque lines set in twice that distance from each edge. Both passes share one Paint in this
 * singleton, so draw sets its alpha before each pass, and the call order decides which lines look
 * faint.
 */
package com.lanrotro.plantix.debug_drawer.graphics

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.lanrotro.plantix.debug_drawer.DebugOverlayGraphic
import com.lanrotro.plantix.ui.utils.dpToPx
import kotlin.math.roundToInt

object DebugGridOverlayGraphic : DebugOverlayGraphic {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    val size8Dp = 8.dpToPx

    override fun draw(canvas: Canvas) {
        // An alpha of 100 out of 255 makes the grid about 40% opaque. It is set back to 255 for
        // the padding lines because the paint is shared.
        paint.alpha = 100
        drawGrid(canvas)
        paint.alpha = 255
        drawContentPaddingLines(canvas)
    }

    /**
     * Marks an inset of 2 × size8Dp from every edge: with size8Dp at 21 px on a 1080 px wide
     * canvas, the vertical lines fall at x = 42 and x = 1038.
     */
    fun drawContentPaddingLines(canvas: Canvas) {
        // Top & bottom line
        val paddingVertical = size8Dp * 2
        canvas.drawLine(
            /* startX = */ 0f,
            /* startY = */ paddingVertical,
            /* stopX = */ canvas.width.toFloat(),
            /* stopY = */ paddingVertical,
            /* paint = */ paint
        )
        canvas.drawLine(
            /* startX = */ 0f,
            /* startY = */ canvas.height - paddingVertical,
            /* stopX = */ canvas.width.toFloat(),
            /* stopY = */ canvas.height - paddingVertical,
            /* paint = */ paint
        )
        // Left & right line
        val paddingHorizontal = size8Dp * 2
        canvas.drawLine(
            /* startX = */ paddingHorizontal,
            /* startY = */ 0f,
            /* stopX = */ paddingHorizontal,
            /* stopY = */ canvas.height.toFloat(),
            /* paint = */ paint
        )
        canvas.drawLine(
            /* startX = */ canvas.width - paddingHorizontal,
            /* startY = */ 0f,
            /* stopX = */ canvas.width - paddingHorizontal,
            /* stopY = */ canvas.height.toFloat(),
            /* paint = */ paint
        )
    }

    fun drawGrid(canvas: Canvas) {
        // Each count is the canvas size divided by the spacing, rounded to the nearest whole
        // number: with 21 px spacing and a width of 1080 px, 1080 / 21 ≈ 51.4 gives 51 vertical
        // lines.
        val horizontalCount = (canvas.height / size8Dp).roundToInt()
        val verticalCount = (canvas.width / size8Dp).roundToInt()

        // Because of lineIndex + 1, the lines start one spacing from the edge rather than at 0:
        // with 21 px spacing they fall at 21, 42 and so on.
        repeat(horizontalCount) { lineIndex ->
            canvas.drawLine(
                /* startX = */ 0f,
                /* startY = */ size8Dp * (lineIndex + 1),
                /* stopX = */ canvas.width.toFloat(),
                /* stopY = */ size8Dp * (lineIndex + 1),
                /* paint = */ paint
            )
        }
        repeat(verticalCount) { lineIndex ->
            canvas.drawLine(
                /* startX = */ size8Dp * (lineIndex + 1),
                /* startY = */ 0f,
                /* stopX = */ size8Dp * (lineIndex + 1),
                /* stopY = */ canvas.height.toFloat(),
                /* paint = */ paint
            )
        }
    }
}
