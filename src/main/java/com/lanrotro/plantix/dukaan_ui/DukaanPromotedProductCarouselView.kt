/*
 * Lays out promoted product video cards in one horizontal line with a linear layout manager and a
 * DukaanPromotedProductsItemAdapter. bind replaces the items; the two setters store listeners that
 * the adapter's lambdas read on each click, so they may be set before or after bind.
 */
package com.lanrotro.plantix.dukaan_ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.dukaan_ui.adapter.DukaanPromotedProductsItemAdapter
import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem

/**
 * Horizontal carousel of promoted product videos, each card promoted_product_item_height high in
 * portrait (9:16) format.
 */
class DukaanPromotedProductCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * The defaults do nothing, so clicks before a setter is called are ignored.
     */
    private var onProductClicked: (productId: String) -> Unit = {}
    private var onOpenVideoFullscreen: (videoId: String, videoThumbnail: String) -> Unit = { _, _ -> }

    /**
     * The width is 9/16 of the height with integer division: a height of 320 px gives a card 180
     * px wide and 320 px high.
     */
    private val itemAdapter = DukaanPromotedProductsItemAdapter(
        onProductClicked = { onProductClicked(it) },
        onOpenVideoFullscreen = { videoId, thumbnail -> onOpenVideoFullscreen(videoId, thumbnail) },
        preferredSize = {
            val height = resources.getDimensionPixelSize(R.dimen.promoted_product_item_height)
            height * 9 / 16 to height
        },
    )

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = itemAdapter
    }

    fun bind(items: List<DukaanPromotedProductCarouselItem>) {
        itemAdapter.updateItems(items)
    }

    fun setOnProductClicked(listener: (productId: String) -> Unit) {
        onProductClicked = listener
    }

    fun setOnOpenVideoFullscreen(listener: (videoId: String, videoThumbnail: String) -> Unit) {
        onOpenVideoFullscreen = listener
    }
}
