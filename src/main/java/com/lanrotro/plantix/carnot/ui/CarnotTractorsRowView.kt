package com.lanrotro.plantix.carnot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.carnot.adapter.CarnotTractorsRowItemAdapter
import com.lanrotro.plantix.carnot.model.CarnotTractorUiItem
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.R as UiR

/**
 * A horizontal row of a provider's tractor cards, each 40% of the screen width (at most 180dp).
 */
class CarnotTractorsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val rowItemsWidth: Int =
        (context.resources.displayMetrics.widthPixels * 0.4f).toInt().coerceAtMost(180.getDpToPx().toInt())
    private val itemMargin = 12.getDpToPx().toInt()

    private val itemAdapter = CarnotTractorsRowItemAdapter(
        preferredSize = { rowItemsWidth to ViewGroup.LayoutParams.WRAP_CONTENT },
    )

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = itemAdapter
        isNestedScrollingEnabled = false
        addItemDecoration(
            GridDistanceItemDecoration(
                isRtl = context.resources.getBoolean(UiR.bool.is_rtl),
                getHorizontalMargin = { if (it < itemAdapter.itemCount - 1) itemMargin else 0 },
            )
        )
    }

    fun bindTractors(items: List<CarnotTractorUiItem>) {
        itemAdapter.updateItems(items)
    }
}
