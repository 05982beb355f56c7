/*
 * Shows tractor items in a RecyclerView through its own adapter. The card width is computed once
 * from the context when the view is built. The adapter receives a size pair of that width by
 * wrap-content height. setUpCardsRow configures the row with the adapter during construction, and
 * bindTractors replaces the adapter's items.
 */
package com.lanrotro.plantix.carnot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.carnot.adapter.CarnotTractorsRowItemAdapter
import com.lanrotro.plantix.carnot.model.CarnotTractorUiItem
import com.lanrotro.plantix.ui.recycler_view.getCardsRowItemWidth
import com.lanrotro.plantix.ui.recycler_view.setUpCardsRow

/**
 * A horizontal row of a provider's tractor cards, each 40% of the screen width (at most 180dp).
 */
class CarnotTractorsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val rowItemsWidth: Int = context.getCardsRowItemWidth()

    private val itemAdapter = CarnotTractorsRowItemAdapter(
        preferredSize = { rowItemsWidth to ViewGroup.LayoutParams.WRAP_CONTENT },
    )

    init {
        setUpCardsRow(itemAdapter)
    }

    fun bindTractors(items: List<CarnotTractorUiItem>) {
        itemAdapter.updateItems(items)
    }
}
