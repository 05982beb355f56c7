package com.lanrotro.plantix.crop_advisory.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.crop_advisory.delegate.CropAdvisoryItemDelegateFactory
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryItem
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The advisory's lists: task categories, and the weeks of a category with their events.
 */
class CropAdvisoryAdapter(
    onCategoryClick: (CropAdvisoryEventCategory) -> Unit = {},
    eptClick: (CropAdvisoryEventMinimal) -> Unit = {},
) : ListDelegationAdapter<List<CropAdvisoryItem>>() {
    val itemList: MutableList<CropAdvisoryItem> = mutableListOf()

    init {
        items = itemList
        delegatesManager.addDelegate(0, CropAdvisoryItemDelegateFactory.createProgressItemDelegate())
        delegatesManager.addDelegate(1, CropAdvisoryItemDelegateFactory.createCategoryItemDelegate(onCategoryClick))
        delegatesManager.addDelegate(2, CropAdvisoryItemDelegateFactory.createWeekHeadItemDelegate())
        delegatesManager.addDelegate(3, CropAdvisoryItemDelegateFactory.createEventItemDelegate(eptClick))
    }

    fun updateItems(items: List<CropAdvisoryItem>) {
        // Diff before the list is replaced, since the callback reads itemList.
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList += items
        result.dispatchUpdatesTo(this)
    }
}
