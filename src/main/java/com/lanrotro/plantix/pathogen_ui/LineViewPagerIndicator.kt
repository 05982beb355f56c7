/*
 * Draws one horizontal line per page and marks the current page with full alpha, the others with
 * alpha 100 of 255. setItemCount changes the needed width, so it requests a new layout as well as
 * a redraw, while setCurrentItem only redraws. Measuring and drawing use the same lineWidth and
 * lineGap, so the lines fill exactly the measured content width.
 */
package com.lanrotro.plantix.pathogen_ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * A row of short lines, one per page of [PathogenImagesPager]; the current page's line is opaque.
 */
class LineViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val lineWidth = 16.dpToPx
    private val lineGap = 4.dpToPx
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2.dpToPx; color = Color.WHITE }
    private var itemCount = 0
    private var currentItem = 0

    fun setItemCount(count: Int) {
        itemCount = count
        requestLayout()
        invalidate()
    }

    /** Without animation the line changes at once; with it, on the next frame. */
    fun setCurrentItem(position: Int, animate: Boolean) {
        currentItem = position
        if (animate) postInvalidateOnAnimation() else invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 3 pages give 3 × 16dp + 2 × 4dp = 56dp; with no pages only the padding is
        // measured.
        val width = if (itemCount == 0) 0f else itemCount * lineWidth + (itemCount - 1) * lineGap
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(paint.strokeWidth.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on y, so adding half its width keeps the line's top edge at the
        // top padding.
        val y = paddingTop + paint.strokeWidth / 2
        for (i in 0 until itemCount) {
            val start = paddingLeft + i * (lineWidth + lineGap)
            paint.alpha = if (i == currentItem) 255 else 100
            canvas.drawLine(start, y, start + lineWidth, y, paint)
        }
    }
}
