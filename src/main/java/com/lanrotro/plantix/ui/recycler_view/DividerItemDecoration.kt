/*
 * Reserves space for a line beside each matching item and draws the line there. getItemOffsets
 * makes room equal to height on the chosen side of each item that passes shouldDraw. onDraw then
 * draws a stroke centred in that room for each visible child that passes the same test. The
 * padding is skipped at the start edge, which is the left side in left-to-right layouts and the
 * right side in right-to-left ones.
 */
package com.lanrotro.plantix.ui.recycler_view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * Draws a line of the given color and height below (or above) each item for which shouldDraw
 * returns true, inset by padding at the start; dashed when dashWidth is set.
 */
open class DividerItemDecoration @JvmOverloads constructor(
    color: Int = Color.BLACK,
    private val height: Float = 1.dpToPx,
    private val padding: Float = 0f,
    dashGap: Float = 0f,
    dashWidth: Float = 0f,
    private val side: Side = Side.BOTTOM,
    private val shouldDraw: (viewHolder: RecyclerView.ViewHolder, parent: RecyclerView) -> Boolean = { _, _ -> true },
) : RecyclerView.ItemDecoration() {

    enum class Side { TOP, BOTTOM }

    // The stroke width equals height, so a line drawn at the middle of the reserved room fills it
    // exactly.
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = height
        if (dashWidth > 0f) {
            // The dash pattern is dashWidth pixels drawn, then dashGap pixels left blank; for
            // example 4 and 2 give 4px dashes 2px apart. With dashWidth 0 the line stays solid.
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.findContainingViewHolder(view) ?: return
        if (shouldDraw(holder, parent)) {
            // height is cut to a whole number of pixels for the offset, so a height of 1.5
            // reserves 1px.
            if (side == Side.TOP) outRect.top = height.toInt() else outRect.bottom = height.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child) ?: continue
            if (!shouldDraw(holder, parent)) continue
            // The line's centre sits half its height outside the child. For example, height 2
            // below a child whose bottom is at 100 draws at y 101, which covers 100 to 102.
            val y = if (side == Side.TOP) child.top - height / 2 else child.bottom + height / 2
            // In right-to-left layouts the padding trims the right end of the line instead of the
            // left.
            val start = if (rtl) child.left.toFloat() else child.left + padding
            val end = if (rtl) child.right - padding else child.right.toFloat()
            c.drawLine(start, y, end, y, paint)
        }
    }
}
