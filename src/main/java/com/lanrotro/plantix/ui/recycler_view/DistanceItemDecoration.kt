package com.lanrotro.plantix.ui.recycler_view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [dpDistance] (in pixels) below each item for which [isRelevant] holds, every item by
 * default.
 */
class DistanceItemDecoration(
    private val dpDistance: Int,
    private val isRelevant: (viewHolder: RecyclerView.ViewHolder, parent: RecyclerView) -> Boolean = { _, _ -> true },
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isRelevant(parent.getChildViewHolder(view), parent)) {
            outRect.bottom = dpDistance
        }
    }
}
