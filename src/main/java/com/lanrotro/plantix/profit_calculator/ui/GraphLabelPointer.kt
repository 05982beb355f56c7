/*
 * Draws a thin vertical pointer that runs from the top of the view down to a small ringed dot
 * centred at its bottom. One paint is reused for all three shapes, so onDraw sets its style, width
 * and color again before each one.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.lanrotro.plantix.profit_calculator.R
import com.lanrotro.plantix.ui.utils.dpToPx

internal class GraphLabelPointer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val pointerColor: Int = ContextCompat.getColor(context, R.color.graph_bar_pointer_color)
    private val pointerDotStrokeColor: Int = ContextCompat.getColor(context, R.color.graph_bar_pointer_stroke_color)

    /**
     * Its initial color equals pointerColor, and each draw ends by setting pointerColor again, so
     * the filled dot always gets that color.
     */
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.graph_bar_pointer_color)
        style = Paint.Style.FILL
        strokeWidth = DOT_STROKE_WIDTH
    }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val dotCenterX = width / 2f
        // The dot is centred horizontally, with its lowest point on the bottom edge.
        val dotCenterY = height - DOT_RADIUS

        pointerPaint.style = Paint.Style.FILL
        canvas.drawCircle(
            dotCenterX,
            dotCenterY,
            DOT_RADIUS,
            pointerPaint
        )

        pointerPaint.style = Paint.Style.STROKE
        pointerPaint.strokeWidth = DOT_STROKE_WIDTH
        pointerPaint.color = pointerDotStrokeColor
        canvas.drawCircle(
            dotCenterX,
            dotCenterY,
            DOT_RADIUS,
            pointerPaint
        )

        pointerPaint.style = Paint.Style.STROKE
        pointerPaint.strokeWidth = POINTER_LINE_WIDTH
        pointerPaint.color = pointerColor
        // The line ends at the dot's center and is drawn last, so it covers the dot's upper half.
        canvas.drawLine(
            dotCenterX,
            0F,
            dotCenterX,
            dotCenterY,
            pointerPaint
        )
    }

    private companion object {
        val DOT_RADIUS = 4.dpToPx.toFloat()
        val DOT_STROKE_WIDTH = 1.5.dpToPx.toFloat()
        val POINTER_LINE_WIDTH = 1.5.dpToPx.toFloat()
    }
}
