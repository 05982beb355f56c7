package com.lanrotro.plantix.lib_search_select_ui

import android.content.Context

/**
 * Check box rows. OK reports the values of the checked rows: those selected at the start in the
 * caller's order, then the ones checked later in tap order.
 */
class MultiSelectableSearchDialog<T>(
    context: Context,
    title: String,
    items: List<Searchable<T>>,
    private val listener: OnSelectionDoneListener<List<T>>,
) : SearchSelectionDialog<T>(context, title, items, R.layout.searchable_item_view_checkbox) {

    private val selected = items.filter { it.isSelected }.toMutableList()

    override fun onRowChecked(position: Int, isChecked: Boolean): List<Int> {
        if (isChecked) selected.add(rows[position]) else selected.remove(rows[position])
        return emptyList()
    }

    override fun onOk() = listener.onSelectionDone(selected.map { it.value })
}
