package com.lanrotro.plantix.ui.recycler_view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets each item by the distances given for its column (position modulo spanCount; with
 * spanCount 0 the position itself). Left and right swap in right-to-left layouts.
 */
class GridDistanceItemDecoration(
    private val isRtl: Boolean,
    private val spanCount: Int,
    private val leftDistance: (column: Int) -> Int,
    private val topDistance: (column: Int) -> Int,
    private val rightDistance: (column: Int) -> Int,
    private val bottomDistance: (column: Int) -> Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Items in one row: each item's horizontal margin goes after it (right, or left in right-to-left layouts).
     */
    constructor(isRtl: Boolean, getHorizontalMargin: (position: Int) -> Int) :
        this(isRtl, 0, { 0 }, { 0 }, getHorizontalMargin, { 0 })

    /**
     * Items of a grid: each item's start and end spacing, by its adapter position.
     */
    constructor(isRtl: Boolean, getStartSpacing: (position: Int) -> Int, getEndSpacing: (position: Int) -> Int) :
        this(isRtl, 0, getStartSpacing, { 0 }, getEndSpacing, { 0 })

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = if (spanCount > 0) position % spanCount else position
        val left = leftDistance(column)
        val right = rightDistance(column)
        outRect.set(if (isRtl) right else left, topDistance(column), if (isRtl) left else right, bottomDistance(column))
    }
}
