/*
 * Feeds paged product items from PagingDataAdapter into the same product delegate that the
 * non-paged category adapter uses, registered under view type 1. Each call wraps the item at a
 * position into a one-item list, so the delegates manager, which works on a list and a position,
 * can be asked at index 0.
 */
package com.lanrotro.plantix.partner_dukaan.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.lanrotro.plantix.partner_dukaan.delegate.DukaanProductCategoryItemsDelegateFactory
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryProductItem

/**
 * The category's product pages. Products get view type 1, which the screen's grid gives one of
 * its two columns.
 */
class DukaanProductCategoryItemsPagingAdapter(
    onProductClick: (DukaanProductCategoryProductItem) -> Unit,
) : PagingDataAdapter<DukaanProductCategoryItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type is given explicitly, so it stays 1 whatever else is registered.
     */
    private val delegatesManager = AdapterDelegatesManager<List<DukaanProductCategoryItem>>()
        .addDelegate(PRODUCT_VIEW_TYPE, DukaanProductCategoryItemsDelegateFactory.createProductItemDelegate(onProductClick))

    // Placeholders are off, so every position holds a loaded item.
    private fun itemAt(position: Int): List<DukaanProductCategoryItem> = listOf(getItem(position)!!)

    /**
     * getItem also tells Paging which position is being read, which is how further pages get
     * requested as the list scrolls.
     */
    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(itemAt(position), 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(itemAt(position), 0, holder)
    }

    private companion object {
        const val PRODUCT_VIEW_TYPE = 1

        /**
         * This lives in the companion because the superclass constructor needs it before this
         * instance's fields exist. Identity goes through the item's isSameItem, and contents go
         * through isSameContent.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DukaanProductCategoryItem>() {
            override fun areItemsTheSame(oldItem: DukaanProductCategoryItem, newItem: DukaanProductCategoryItem) =
                oldItem.isSameItem(newItem)

            override fun areContentsTheSame(oldItem: DukaanProductCategoryItem, newItem: DukaanProductCategoryItem) =
                oldItem.isSameContent(newItem)
        }
    }
}
