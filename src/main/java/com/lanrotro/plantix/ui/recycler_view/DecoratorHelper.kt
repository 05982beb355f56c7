package com.lanrotro.plantix.ui.recycler_view

import androidx.recyclerview.widget.RecyclerView

/**
 * View types of an item's neighbours in the list, null where there is no neighbour.
 */
object DecoratorHelper {
    fun getPreviousViewType(position: Int, parent: RecyclerView): Int? {
        val adapter = parent.adapter ?: return null
        return if (position > 0 && position <= adapter.itemCount) adapter.getItemViewType(position - 1) else null
    }

    fun getNextViewType(position: Int, parent: RecyclerView): Int? {
        val adapter = parent.adapter ?: return null
        return if (position >= 0 && position + 1 < adapter.itemCount) adapter.getItemViewType(position + 1) else null
    }
}
