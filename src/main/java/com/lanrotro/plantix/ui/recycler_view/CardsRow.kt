package com.lanrotro.plantix.ui.recycler_view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.getDpToPx

/**
 * A horizontal row of cards (the shop's products row, Carnot's tractors row): each card 40% of the
 * screen width, at most 180dp, and 12dp apart.
 */
fun Context.getCardsRowItemWidth(): Int =
    (resources.displayMetrics.widthPixels * 0.4f).toInt().coerceAtMost(180.getDpToPx().toInt())

fun RecyclerView.setUpCardsRow(rowAdapter: RecyclerView.Adapter<*>) {
    val itemMargin = 12.getDpToPx().toInt()
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    adapter = rowAdapter
    isNestedScrollingEnabled = false
    addItemDecoration(
        GridDistanceItemDecoration(
            isRtl = context.resources.getBoolean(R.bool.is_rtl),
            getHorizontalMargin = { if (it < rowAdapter.itemCount - 1) itemMargin else 0 },
        )
    )
}
