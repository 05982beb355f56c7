/*
 * A GridLayoutManager whose find*VisibleItemPosition methods judge visibility by on-screen
 * coordinates against the RecyclerView's globally visible rectangle. They do not use the layout's
 * own bounds. This means rows that ancestors clip or shift off screen do not count as visible.
 * Each finder scans children forward for "first" or backward for "last". It returns the adapter
 * position of the first child that passes the check, or -1 if none does.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedForAppBarGridLayoutManager : GridLayoutManager {

    /**
     * This Rect is reused by every visibility check to avoid allocating one per child.
     */
    private val tmpRecyclerViewBounds = Rect()

    protected constructor() : super(null, 0)

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    override fun findFirstVisibleItemPosition(): Int {
        val child = findVisibleItemInWindowViewport(0, childCount, false)
        return if (child == null) -1 else getPosition(child)
    }

    override fun findFirstCompletelyVisibleItemPosition(): Int {
        val child = findVisibleItemInWindowViewport(0, childCount, true)
        return if (child == null) -1 else getPosition(child)
    }

    override fun findLastVisibleItemPosition(): Int {
        // The scan runs from the last child index down to index 0; -1 is the exclusive end.
        val child = findVisibleItemInWindowViewport(childCount - 1, -1, false)
        return if (child == null) -1 else getPosition(child)
    }

    override fun findLastCompletelyVisibleItemPosition(): Int {
        val child = findVisibleItemInWindowViewport(childCount - 1, -1, true)
        return if (child == null) -1 else getPosition(child)
    }

    private fun findVisibleItemInWindowViewport(fromIndex: Int, toIndex: Int, completelyVisible: Boolean): View? {
        // The step direction comes from the bounds. For example, fromIndex 4 and toIndex -1 give a
        // step of -1, visiting 4, 3, 2, 1, 0.
        val next = if (toIndex > fromIndex) 1 else -1
        var i = fromIndex
        while (i != toIndex) {
            val child = getChildAt(i)
            if (child != null) {
                if (checkIsVisibleInWindowViewport(child, completelyVisible)) {
                    return child
                }
                i += next
            }
        }
        return null
    }

    // Checks the child's on-screen position against the globally visible part of the recycler view.
    private fun checkIsVisibleInWindowViewport(view: View, completelyVisible: Boolean): Boolean {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)

        // The child's parent is taken to be the RecyclerView, whose visible part defines the
        // viewport.
        val recyclerView = view.parent as View
        recyclerView.getGlobalVisibleRect(tmpRecyclerViewBounds)
        if (orientation == RecyclerView.HORIZONTAL) {
            val viewLocationLeft = viewLocation[0]
            val viewLocationRight = viewLocationLeft + view.width
            return if (completelyVisible) {
                viewLocationLeft >= tmpRecyclerViewBounds.left && viewLocationRight <= tmpRecyclerViewBounds.right
            } else {
                viewLocationLeft <= tmpRecyclerViewBounds.right && viewLocationRight >= tmpRecyclerViewBounds.left
            }
        } else {
            val viewTop = viewLocation[1]
            // The child's far edge is its on-screen start plus its measured size.
            val viewBottom = viewTop + view.height
            return if (completelyVisible) {
                // For a child spanning 900 to 1100 with visible bounds of 200 to 1000, the
                // complete check fails. The partial check passes, because the ranges overlap, and
                // touching edges count as overlap.
                viewTop >= tmpRecyclerViewBounds.top && viewBottom <= tmpRecyclerViewBounds.bottom
            } else {
                viewTop <= tmpRecyclerViewBounds.bottom && viewBottom >= tmpRecyclerViewBounds.top
            }
        }
    }
}
