/*
 * A LinearLayoutManager whose first and last visible-item queries judge visibility from on-screen
 * coordinates, measured against the part of the RecyclerView actually visible in the window rather
 * than its layout bounds. Each of the four overrides scans the attached children from one end via
 * findVisibleItemInWindowViewport. That method tests each child with
 * checkIsVisibleInWindowViewport, and the override returns the adapter position of the first
 * match, or NO_POSITION when nothing matches.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class FixedForAppBarLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Reused by every visibility check to hold the parent's global visible rectangle.
     */
    private val tmpRecyclerViewBounds = Rect()

    override fun findFirstVisibleItemPosition(): Int {
        val child = findVisibleItemInWindowViewport(0, childCount, false)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    override fun findFirstCompletelyVisibleItemPosition(): Int {
        val child = findVisibleItemInWindowViewport(0, childCount, true)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    override fun findLastVisibleItemPosition(): Int {
        // Scans from the last child down to index 0, since toIndex -1 is exclusive; with no
        // children both ends are -1, and the result is NO_POSITION.
        val child = findVisibleItemInWindowViewport(childCount - 1, -1, false)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    override fun findLastCompletelyVisibleItemPosition(): Int {
        val child = findVisibleItemInWindowViewport(childCount - 1, -1, true)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    fun findVisibleItemInWindowViewport(
        fromIndex: Int,
        toIndex: Int,
        completelyVisible: Boolean
    ): View? {
        // The direction comes from comparing the two ends; toIndex is exclusive, so equal ends
        // return null at once.
        val istep = if (toIndex > fromIndex) 1 else -1
        var i = fromIndex
        while (i != toIndex) {
            val child = getChildAt(i)
            if (child != null) {
                if (checkIsVisibleInWindowViewport(child, completelyVisible)) {
                    return child
                }
                i += istep
            }
        }
        return null
    }

    fun checkIsVisibleInWindowViewport(child: View, completelyVisible: Boolean): Boolean {
        val locationOnScreen = intArrayOf(0, 0)
        child.getLocationOnScreen(locationOnScreen)
        (child.parent as View).getGlobalVisibleRect(tmpRecyclerViewBounds)
        // Only the axis matching the orientation is checked. For example, with parent bounds
        // 0..1080, a child starting at 1000 with width 200 ends at 1200, so it counts as partially
        // but not completely visible; just touching an edge counts as partial overlap.
        return if (orientation == HORIZONTAL) {
            val start = locationOnScreen[0]
            val end = start + child.width
            if (completelyVisible) {
                start >= tmpRecyclerViewBounds.left && end <= tmpRecyclerViewBounds.right
            } else {
                start <= tmpRecyclerViewBounds.right && end >= tmpRecyclerViewBounds.left
            }
        } else {
            val start = locationOnScreen[1]
            val end = start + child.height
            if (completelyVisible) {
                start >= tmpRecyclerViewBounds.top && end <= tmpRecyclerViewBounds.bottom
            } else {
                start <= tmpRecyclerViewBounds.bottom && end >= tmpRecyclerViewBounds.top
            }
        }
    }
}
