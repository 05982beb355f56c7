/*
 * Base for vector-list rows. By default, two rows are the same item when their type numbers match,
 * and null never matches.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface PathogenVectorItem : SimpleDiffCallback.DiffComparable<PathogenVectorItem> {
    val type: Int

    override fun isSameItem(other: PathogenVectorItem?): Boolean {
        return type == other?.type
    }

}
