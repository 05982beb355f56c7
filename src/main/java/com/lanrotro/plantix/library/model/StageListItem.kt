/*
 * Base of every stage list entry, combining the item and content checks with a payload generator
 * whose default returns null.
 */
package com.lanrotro.plantix.library.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface StageListItem : SimpleDiffCallback.DiffComparable<StageListItem>,
    PayloadDiffCallback.PayloadGenerator<StageListItem, Int> {

    override fun generatePayloadFor(differentItem: StageListItem): Collection<Int>? {
        return null
    }
}
