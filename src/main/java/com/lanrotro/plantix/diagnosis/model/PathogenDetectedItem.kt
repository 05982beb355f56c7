/*
 * Base for pathogen-detected rows. By default, two rows are the same item when their type numbers
 * match, and null never matches.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface PathogenDetectedItem : SimpleDiffCallback.DiffComparable<PathogenDetectedItem> {
    val type: Int

    override fun isSameItem(other: PathogenDetectedItem?): Boolean {
        return type == other?.type
    }
}
