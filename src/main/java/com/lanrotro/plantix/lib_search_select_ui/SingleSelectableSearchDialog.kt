/*
 * Radio rows in which selected holds the one checked sorted index, or -1 when none is checked.
 */
package com.lanrotro.plantix.lib_search_select_ui

import android.content.Context

/** Radio rows: checking one unchecks the other. OK reports the checked value, or null. */
class SingleSelectableSearchDialog<T>(
    context: Context,
    title: String,
    items: List<Searchable<T>>,
    private val listener: OnSelectionDoneListener<T?>,
) : SearchSelectionDialog<T>(context, title, items, R.layout.searchable_item_view_radio) {

    /**
     * Starts at the first row that is checked initially, or at -1 when none is.
     */
    private var selected = checked.indexOfFirst { it }

    override fun onRowChecked(position: Int, isChecked: Boolean): List<Int> {
        val previous = selected
        // Unchecking the current row clears the selection. Unchecking any other row changes
        // nothing.
        if (!isChecked) {
            if (previous == position) selected = -1
            return emptyList()
        }
        selected = position
        // For example, with row 2 selected, tapping row 5 selects 5, clears checked[2] and returns
        // 2 so that row is redrawn.
        if (previous < 0 || previous == position) return emptyList()
        checked[previous] = false
        return listOf(previous)
    }

    /**
     * When selected is -1, getOrNull yields null, so null is reported.
     */
    override fun onOk() = listener.onSelectionDone(rows.getOrNull(selected)?.value)
}
