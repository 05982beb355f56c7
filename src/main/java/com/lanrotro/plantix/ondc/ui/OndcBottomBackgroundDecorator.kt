/*
 * Drawn in onDraw, so the fill sits beneath the item views. It draws only when the adapter's last
 * item is laid out as the final attached child.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.ui.R

/**
 * Fills the area below the last adapter item with the surface container color.
 */
internal class OndcBottomBackgroundDecorator(
    context: Context
): RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_surface_container_low)
    }
    /**
     * Reused on every frame to avoid allocating a Rect in onDraw.
     */
    private val tmpRect = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Pre-layout and measuring passes are skipped because child bounds are not final during
        // them.
        if (state.isPreLayout || state.isMeasuring) return
        val lastItemPos = parent.adapter?.itemCount?.minus(1)?.takeIf { it >= 0 } ?: return
        // Only the last attached child is checked. If it isn't the adapter's last item (list
        // scrolled up) or the adapter is empty, nothing is drawn.
        val lastViewHolder = parent.getChildAt(parent.childCount - 1)
            ?.let { parent.getChildViewHolder(it) }
            ?.takeIf { it.absoluteAdapterPosition == lastItemPos } ?: return
        parent.getDecoratedBoundsWithMargins(lastViewHolder.itemView, tmpRect)
        canvas.drawRect(0f, tmpRect.bottom.toFloat(), parent.width.toFloat(), parent.bottom.toFloat(), paint)
    }
}
