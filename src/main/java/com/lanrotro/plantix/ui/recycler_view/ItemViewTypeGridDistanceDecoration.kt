/*
 * Sets each grid item's offsets from functions the caller supplies, keyed by adapter position and
 * view type. getItemOffsets finds the item's view holder and collects the previous, current and
 * next view types. It then writes all four edges into outRect. Top and bottom also receive the
 * neighbouring types. Left and right go through getLeftDistance and getRightDistance, which swap
 * the two functions when isRtl is set.
 */
package com.lanrotro.plantix.ui.recycler_view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewTypeGridDistanceDecoration(
    private val isRtl: Boolean,
    private val leftDistance: (position: Int, viewType: Int) -> Int = { _: Int, _: Int -> 0},
    private val topDistance: (position: Int, previousViewType: Int?, currentViewType: Int, nextViewType: Int?) -> Int = { _: Int, _: Int?, _: Int, _: Int? -> 0},
    private val rightDistance: (position: Int, viewType: Int) -> Int = { _: Int, _: Int -> 0},
    private val bottomDistance: (position: Int, previousViewType: Int?, currentViewType: Int, nextViewType: Int?) -> Int = { _: Int, _: Int?, _: Int, _: Int? -> 0},
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.findContainingViewHolder(view)?.let { viewHolder ->
            if (viewHolder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                val previousViewType = DecoratorHelper.getPreviousViewType(viewHolder.absoluteAdapterPosition, parent)
                val viewType = viewHolder.itemViewType
                val nextViewType = DecoratorHelper.getNextViewType(viewHolder.absoluteAdapterPosition, parent)
                outRect.set(
                    getLeftDistance(viewHolder.absoluteAdapterPosition, viewType),
                    topDistance(viewHolder.absoluteAdapterPosition, previousViewType, viewType, nextViewType),
                    getRightDistance(viewHolder.absoluteAdapterPosition, viewType),
                    bottomDistance(viewHolder.absoluteAdapterPosition, previousViewType, viewType, nextViewType)
                )
            }
        }
    }

    // In RTL layouts the left function supplies the right edge. For example, if leftDistance
    // returns 8 and isRtl is true, the item gets a right offset of 8, so callers can describe
    // spacing as start and end.
    fun getRightDistance(position: Int, viewType: Int): Int {
        return if (isRtl) {
            leftDistance(position, viewType)
        } else {
            rightDistance(position, viewType)
        }
    }

    fun getLeftDistance(position: Int, viewType: Int): Int {
        return if (isRtl) {
            rightDistance(position, viewType)
        } else {
            leftDistance(position, viewType)
        }
    }
}
