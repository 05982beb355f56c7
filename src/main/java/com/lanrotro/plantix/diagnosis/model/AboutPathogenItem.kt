/*
 * Shared contract for pathogen detail rows: each row reports an integer type, and by default two
 * rows count as the same item when their types are equal.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface AboutPathogenItem : SimpleDiffCallback.DiffComparable<AboutPathogenItem> {

    val type: Int

    override fun isSameItem(o: AboutPathogenItem?): Boolean {
        // A null other row never matches.
        return o != null && type == o.type
    }
}
