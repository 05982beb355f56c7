/*
 * Shows products as a horizontal row of cards set up by setUpCardsRow, with an adapter that gives
 * every card the shared cards-row width and a wrapping height. bindProducts replaces the adapter's
 * items, and a tap calls whatever onRowItemClick holds at that moment.
 */
package com.lanrotro.plantix.dukaan_ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.dukaan_ui.adapter.DukaanProductsRowItemAdapter
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.ui.recycler_view.getCardsRowItemWidth
import com.lanrotro.plantix.ui.recycler_view.setUpCardsRow

/**
 * A horizontal row of product cards, each 40% of the screen width (at most 180dp).
 */
class DukaanProductsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val rowItemsWidth: Int = context.getCardsRowItemWidth()

    /**
     * The adapter's lambda reads this at tap time, so it may be reassigned after construction.
     */
    var onRowItemClick: (DukaanProductUiItem) -> Unit = {}

    private val itemAdapter = DukaanProductsRowItemAdapter(
        onItemClick = { onRowItemClick(it) },
        preferredSize = { rowItemsWidth to ViewGroup.LayoutParams.WRAP_CONTENT },
    )

    init {
        setUpCardsRow(itemAdapter)
    }

    fun bindProducts(items: List<DukaanProductUiItem>) {
        itemAdapter.updateItems(items)
    }
}
