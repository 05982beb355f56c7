/*
 * Feeds promoted product carousel entries to one video item delegate. The delegate gets a product
 * click callback, a fullscreen callback that takes a product id and a video URL, and the size
 * supplier. A single list is bound as items at construction, and updateItems swaps its contents.
 */
package com.lanrotro.plantix.dukaan_ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.dukaan_ui.delegate.DukaanPromotedProductsDelegateFactory
import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal class DukaanPromotedProductsItemAdapter(
    onProductClicked: (productId: String) -> Unit,
    onOpenVideoFullscreen: (productId: String, videoUrl: String) -> Unit,
    preferredSize: () -> Pair<Int, Int>,
) : ListDelegationAdapter<List<DukaanPromotedProductCarouselItem>>() {
    private val itemList: MutableList<DukaanPromotedProductCarouselItem> = mutableListOf()

    /**
     * Counts from the private list, which is the same object as items.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    init {
        items = itemList

        delegatesManager.addDelegate(
            DukaanPromotedProductsDelegateFactory.createVideoItemDelegate(
                onProductClicked = onProductClicked,
                onOpenVideoFullscreen = onOpenVideoFullscreen,
                preferredSize = preferredSize,
            )
        )
    }

    fun updateItems(items: List<DukaanPromotedProductCarouselItem>) {
        // Diffs with SimpleDiffCallback rather than the payload variant. The diff must still
        // finish before the old list is cleared, because the callback reads itemList.
        val result = DiffUtil.calculateDiff(SimpleDiffCallback.Default(this.itemList, items))
        this.itemList.clear()
        this.itemList.addAll(items)
        result.dispatchUpdatesTo(this)
    }
}
