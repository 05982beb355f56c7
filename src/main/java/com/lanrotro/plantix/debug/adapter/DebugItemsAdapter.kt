/*
 * List adapter for the debug items that picks a view delegate per item kind and updates by
 * diffing. The contents delegate calls back into scrollTo, which finds the target id in the
 * current list and scrolls the attached RecyclerView to it.
 */
package com.lanrotro.plantix.debug.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.debug.delegate.DebugItemDelegateFactory
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class DebugItemsAdapter(
    copyText: (String) -> Unit = {},
) : ListDelegationAdapter<List<DebugItem>>() {

    // The adapter's items are this same list, so updateList edits what the delegates read.
    private val itemList = ArrayList<DebugItem>()
    private var recyclerView: RecyclerView? = null

    init {
        items = itemList
        delegatesManager.apply {
            // Each delegate is registered under a fixed view type number, 0 to 6.
            addDelegate(0, DebugItemDelegateFactory.createHeadDelegate())
            addDelegate(1, DebugItemDelegateFactory.createTextDelegate(copyText))
            addDelegate(2, DebugItemDelegateFactory.createButtonDelegate())
            addDelegate(3, DebugItemDelegateFactory.createSwitchDelegate())
            addDelegate(4, DebugItemDelegateFactory.createSpaceDelegate())
            addDelegate(5, DebugItemDelegateFactory.createDividerDelegate())
            addDelegate(6, DebugItemDelegateFactory.createContentsButtonDelegate(::scrollTo))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun updateList(newItems: List<DebugItem>) {
        // The diff must be computed before the list is cleared, since the callback is given
        // itemList itself as the old list.
        val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default<DebugItem>(itemList, newItems))
        itemList.clear()
        itemList.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    fun notifyItemChanged(item: DebugItem) {
        // indexOf compares with equals; an item not in the list is ignored.
        val position = itemList.indexOf(item)
        if (position >= 0) notifyItemChanged(position)
    }

    private fun scrollTo(targetId: String) {
        val position = itemList.indexOfFirst { it.id == targetId }
        if (position >= 0) {
            recyclerView?.scrollToPosition(position)
        }
    }
}
