/*
 * An item decoration for the advisory time line. onDraw looks up each visible child's item in the
 * adapter's itemList, and for each week head it draws a dashed stroke across the child's bottom
 * edge, from its left to its right.
 */
package com.lanrotro.plantix.crop_advisory.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.crop_advisory.adapter.CropAdvisoryAdapter
import com.lanrotro.plantix.crop_advisory.model.WeekHeadItem
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * Draws a dotted line under each week's head, dividing the weeks of the time line.
 */
class ItemDotDividers(context: Context, private val adapter: CropAdvisoryAdapter) : RecyclerView.ItemDecoration() {

    /**
     * The paint is built once per decoration: a 2dp stroke with dashes of 2dp drawn and 4dp blank,
     * converted to pixels by dpToPx.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.darker_gray)
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPx
        pathEffect = DashPathEffect(floatArrayOf(2.dpToPx, 4.dpToPx), 0f)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // getOrNull covers positions outside the list, such as the -1 RecyclerView gives a
            // child with no adapter position; such a child is treated as no week head.
            if (adapter.itemList.getOrNull(parent.getChildAdapterPosition(child)) is WeekHeadItem) {
                val y = child.bottom.toFloat()
                c.drawLine(child.left.toFloat(), y, child.right.toFloat(), y, paint)
            }
        }
    }
}
