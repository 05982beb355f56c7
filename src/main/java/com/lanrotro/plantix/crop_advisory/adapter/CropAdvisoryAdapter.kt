/*
 * Feeds the crop advisory lists from one mutable list of CropAdvisoryItem values, and picks a view
 * delegate for each item by its class. Each constructor callback is handed to the delegates that
 * bind it, so a screen passes only the callbacks it uses and the rest do nothing. updateItems is
 * the way to change the content: it diffs the old list against the new one, refills the same list
 * object and dispatches the changes.
 */
package com.lanrotro.plantix.crop_advisory.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.crop_advisory.delegate.CropAdvisoryItemDelegateFactory
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryItem
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed.StickyHeaderHandler

/**
 * The advisory's lists: the stage time line, the task categories, and the weeks of a category.
 * An event opens through eventClick (its id and first image); preventive measures through
 * eptClick.
 */
class CropAdvisoryAdapter(
    sowingDateItemClick: () -> Unit = {},
    stageHeadClick: (adapterPosition: Int) -> Unit = {},
    eventClick: (eventId: Int, pathogenImage: String) -> Unit = { _, _ -> },
    eptClick: (CropAdvisoryEventMinimal) -> Unit = {},
    onCategoryClick: (CropAdvisoryEventCategory) -> Unit = {},
) : ListDelegationAdapter<List<CropAdvisoryItem>>(), StickyHeaderHandler {
    // The single backing list is filled in place and never reassigned, so items, getAdapterData
    // and the item decorations that read itemList all see the same contents.
    val itemList: MutableList<CropAdvisoryItem> = mutableListOf()

    init {
        // items is pointed at itemList once; after that, changing itemList's contents is enough
        // for the delegates to see new data.
        items = itemList
        // Each delegate gets a fixed view type from 0 to 6 and handles items of exactly one
        // CropAdvisoryItem subclass.
        delegatesManager.addDelegate(0, CropAdvisoryItemDelegateFactory.createProgressItemDelegate())
        delegatesManager.addDelegate(1, CropAdvisoryItemDelegateFactory.createCategoryItemDelegate(onCategoryClick))
        delegatesManager.addDelegate(2, CropAdvisoryItemDelegateFactory.createWeekHeadItemDelegate())
        delegatesManager.addDelegate(3, CropAdvisoryItemDelegateFactory.createEventItemDelegate(eventClick, eptClick))
        delegatesManager.addDelegate(4, CropAdvisoryItemDelegateFactory.createStageHeadItemDelegate(stageHeadClick))
        delegatesManager.addDelegate(5, CropAdvisoryItemDelegateFactory.createSowingDateItemDelegate(sowingDateItemClick))
        delegatesManager.addDelegate(6, CropAdvisoryItemDelegateFactory.createPreventiveEventItemDelegate(eptClick))
    }

    // The sticky-header machinery gets the same list, so it can find StickyHeader items such as
    // stage heads by their position.
    override fun getAdapterData(): List<*> = itemList

    fun updateItems(items: List<CropAdvisoryItem>) {
        // Diff before the list is replaced, since the callback reads itemList.
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList += items
        // Changes are dispatched only after the list holds the new items, so the notify calls are
        // answered with new data. For example, going from [A, B] to [A, C] with B unequal to C
        // gives a removal and an insertion at position 1.
        result.dispatchUpdatesTo(this)
    }
}
