package com.lanrotro.plantix.ui.recycler_view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [horizontalMargin] (in pixels) on both sides of each page, so a pager's neighbouring pages
 * keep a gap. The margins are the same on both sides, so [isRtl] changes nothing.
 */
class HorizontalMarginItemDecoration(
    private val horizontalMargin: Int,
    private val isRtl: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
    }
}
