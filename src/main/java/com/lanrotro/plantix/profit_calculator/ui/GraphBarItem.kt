/*
 * Describes one bar of the graph for a RecyclerView diff. Identity comes from id, content equality
 * comes from the remaining fields, and a changed item yields integer payload codes naming which
 * aspect of the bar differs.
 */
package com.lanrotro.plantix.profit_calculator.ui

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

data class GraphBarItem(
    val id: Any,
    val maxValue: Long,
    val minValue: Long,
    val barZeroPoint: Float,
    val graphBarValue: GraphBarValue,
    val barWidth: Int,
    val isBarSelected: Boolean
) : SimpleDiffCallback.DiffComparable<GraphBarItem>, PayloadDiffCallback.PayloadGenerator<GraphBarItem, Int> {

    /**
     * Items match by id alone, so a bar whose numbers change is still treated as the same item.
     */
    override fun isSameItem(otherItem: GraphBarItem): Boolean {
        return otherItem.id == id
    }

    /**
     * Compares value and presentation inside graphBarValue instead of the object itself, plus
     * every other field except id.
     */
    override fun isSameContent(otherItem: GraphBarItem): Boolean {
        return otherItem.graphBarValue.value == graphBarValue.value
            && otherItem.graphBarValue.presentation == graphBarValue.presentation
            && otherItem.isBarSelected == isBarSelected
            && otherItem.barWidth == barWidth
            && otherItem.maxValue == maxValue
            && otherItem.minValue == minValue
            && otherItem.barZeroPoint == barZeroPoint
    }

    override fun generatePayloadFor(differentItem: GraphBarItem): Collection<Int>? {
        val payloads = mutableSetOf<Int>()

        // A presentation change yields only FULL_UPDATE, and the finer checks are skipped.
        // Otherwise, if only width and selection differ, the result is {SELECTED_CHANGE,
        // BAR_WIDTH_CHANGE}.
        if (differentItem.graphBarValue.presentation != graphBarValue.presentation) {
            payloads += FULL_UPDATE
        } else {
            if (differentItem.graphBarValue.value != graphBarValue.value
                || differentItem.maxValue != maxValue
                || differentItem.minValue != minValue
                || differentItem.barZeroPoint != barZeroPoint
            ) {
                payloads += VALUE_CHANGE
            }
            if (differentItem.isBarSelected != isBarSelected) {
                payloads += SELECTED_CHANGE
            }
            if (differentItem.barWidth != barWidth) {
                payloads += BAR_WIDTH_CHANGE
            }
        }
        // Returns null instead of an empty set when no compared field differs.
        return payloads.ifEmpty { null }
    }

    private companion object {
        const val FULL_UPDATE = 0
        const val SELECTED_CHANGE = 1
        const val VALUE_CHANGE = 2
        const val BAR_WIDTH_CHANGE = 3
    }

}
